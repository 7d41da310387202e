/*
 * Groups the channels for one date string as a Realm object. recyclerDate holds the date label and
 * channelItemRealmList holds the ChannelItem entries for that date. In the sorted guide it is the
 * middle level, listed by SortedEpg and listing ChannelItem. Values are set only by the
 * two-argument constructor through the realmSet$ methods and read through realmGet$, since there
 * are no public setters.
 */
package com.evbedor.otv.pojo.epg.SortedEpg;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_evbedor_otv_pojo_epg_SortedEpg_RecyclerDateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RecyclerDate extends RealmObject implements com_evbedor_otv_pojo_epg_SortedEpg_RecyclerDateRealmProxyInterface {
    /**
     * The date is kept as an opaque string; nothing here parses, validates or orders it.
     */
    String recyclerDate;
    RealmList<ChannelItem> channelItemRealmList;

    public RecyclerDate() {
        // A managed proxy needs its Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RecyclerDate(String recyclerDate, RealmList<ChannelItem> channelItemRealmList) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$recyclerDate(recyclerDate);
        realmSet$channelItemRealmList(channelItemRealmList);
    }

    public RealmList<ChannelItem> getChannelItemRealmList() {
        return realmGet$channelItemRealmList();
    }

    public String getRecyclerDate() {
        return realmGet$recyclerDate();
    }

    @Override
    public RealmList realmGet$channelItemRealmList() {
        return channelItemRealmList;
    }

    @Override
    public String realmGet$recyclerDate() {
        return recyclerDate;
    }

    @Override
    public void realmSet$channelItemRealmList(RealmList channelItemRealmList) {
        this.channelItemRealmList = channelItemRealmList;
    }

    @Override
    public void realmSet$recyclerDate(String recyclerDate) {
        this.recyclerDate = recyclerDate;
    }
}
