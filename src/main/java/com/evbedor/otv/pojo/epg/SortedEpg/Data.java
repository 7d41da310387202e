/*
 * Wraps a Realm list of SortedEpg category entries in one Realm object, the root from which the
 * category, date and channel levels of the sorted guide are reached. The constructor and
 * setSortedEpgRealmList both write through realmSet$sortedEpgRealmList, and the getter reads
 * through realmGet$. That way a managed proxy can supply the stored list.
 */
package com.evbedor.otv.pojo.epg.SortedEpg;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_evbedor_otv_pojo_epg_SortedEpg_DataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Data extends RealmObject implements com_evbedor_otv_pojo_epg_SortedEpg_DataRealmProxyInterface {

    /**
     * Null until set by the constructor argument or the setter.
     */
    RealmList<SortedEpg> sortedEpgRealmList ;

    public Data() {
        // A managed proxy needs its Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Data(RealmList<SortedEpg> sortedEpgRealmList) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$sortedEpgRealmList(sortedEpgRealmList);
    }

    public RealmList<SortedEpg> getSortedEpgRealmList() {
        return realmGet$sortedEpgRealmList();
    }

    @Override
    public RealmList realmGet$sortedEpgRealmList() {
        return sortedEpgRealmList;
    }

    @Override
    public void realmSet$sortedEpgRealmList(RealmList sortedEpgRealmList) {
        this.sortedEpgRealmList = sortedEpgRealmList;
    }

    public void setSortedEpgRealmList(RealmList<SortedEpg> sortedEpgRealmList) {
        realmSet$sortedEpgRealmList(sortedEpgRealmList);
    }
}
