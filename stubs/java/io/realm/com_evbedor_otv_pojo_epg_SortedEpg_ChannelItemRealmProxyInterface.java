// Stand-in for the interface that Realm's annotation processor generates for com.evbedor.otv.pojo.epg.SortedEpg.ChannelItem
// (see Realm.java): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_evbedor_otv_pojo_epg_SortedEpg_ChannelItemRealmProxyInterface {

    public String realmGet$channelName();
    public void realmSet$channelName(String value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
    public RealmList realmGet$programRealmList();
    public void realmSet$programRealmList(RealmList value);
}
