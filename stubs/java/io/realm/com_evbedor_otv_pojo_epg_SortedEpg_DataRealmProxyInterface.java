// Stand-in for the interface that Realm's annotation processor generates for com.evbedor.otv.pojo.epg.SortedEpg.Data
// (see Realm.java): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_evbedor_otv_pojo_epg_SortedEpg_DataRealmProxyInterface {

    public RealmList realmGet$sortedEpgRealmList();
    public void realmSet$sortedEpgRealmList(RealmList value);
}
