// Stand-in for the interface that Realm's annotation processor generates for com.evbedor.otv.pojo.epg.SortedEpg.SortedEpg
// (see Realm.java): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_evbedor_otv_pojo_epg_SortedEpg_SortedEpgRealmProxyInterface {

    public String realmGet$CategoryName();
    public void realmSet$CategoryName(String value);
    public RealmList realmGet$recyclerDateRealmList();
    public void realmSet$recyclerDateRealmList(RealmList value);
}
