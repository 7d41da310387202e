/*
 * Stores one channel of the sorted guide as a Realm object: its name, its logo, and a Realm list
 * of Program entries. The three-argument constructor fills all fields through the realmSet$
 * methods, the same path a proxy overrides. There are only public getters, so after construction
 * the values change only through the realmSet$ methods.
 */
package com.evbedor.otv.pojo.epg.SortedEpg;

import com.evbedor.otv.pojo.epg.Program;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_evbedor_otv_pojo_epg_SortedEpg_ChannelItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ChannelItem extends RealmObject implements com_evbedor_otv_pojo_epg_SortedEpg_ChannelItemRealmProxyInterface {
    String channelName;
    String logo;
    RealmList<Program> programRealmList;

    public ChannelItem() {
        // A managed proxy needs its Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The same context check as the no-argument constructor comes first, before any realmSet$
     * call.
     */
    public ChannelItem(String channelName, String logo, RealmList<Program> programRealmList) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$channelName(channelName);
        realmSet$logo(logo);
        realmSet$programRealmList(programRealmList);
    }

    public String getChannelName() {
        return realmGet$channelName();
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public RealmList<Program> getProgramRealmList() {
        return realmGet$programRealmList();
    }

    @Override
    public String realmGet$channelName() {
        return channelName;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    /**
     * The raw RealmList type matches the proxy interface, so the unchecked conversion to
     * RealmList<Program> happens in getProgramRealmList.
     */
    @Override
    public RealmList realmGet$programRealmList() {
        return programRealmList;
    }

    @Override
    public void realmSet$channelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$programRealmList(RealmList programRealmList) {
        this.programRealmList = programRealmList;
    }
}
