// Stand-in for the interface that Realm's annotation processor generates for com.evbedor.otv.pojo.epg.SortedEpg.RecyclerDate
// (see Realm.java): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_evbedor_otv_pojo_epg_SortedEpg_RecyclerDateRealmProxyInterface {

    public String realmGet$recyclerDate();
    public void realmSet$recyclerDate(String value);
    public RealmList realmGet$channelItemRealmList();
    public void realmSet$channelItemRealmList(RealmList value);
}
