/*
 * Names one category of the sorted guide and lists its RecyclerDate entries as a Realm object, the
 * level between Data and RecyclerDate. The constructor stores both values through the realmSet$
 * methods, and the getters read through realmGet$, so a managed proxy can answer from the stored
 * row. There are no public setters.
 */
package com.evbedor.otv.pojo.epg.SortedEpg;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_evbedor_otv_pojo_epg_SortedEpg_SortedEpgRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SortedEpg extends RealmObject implements com_evbedor_otv_pojo_epg_SortedEpg_SortedEpgRealmProxyInterface {
    /**
     * The field starts with a capital letter, and realmGet$CategoryName and realmSet$CategoryName
     * use the same spelling. Renaming the field therefore means renaming both methods and their
     * interface entries.
     */
    String CategoryName;
    RealmList<RecyclerDate> recyclerDateRealmList;

    public SortedEpg() {
        // A managed proxy needs its Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public SortedEpg(String categoryName, RealmList<RecyclerDate> recyclerDateRealmList) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$CategoryName(categoryName);
        realmSet$recyclerDateRealmList(recyclerDateRealmList);
    }

    public String getCategoryName() {
        return realmGet$CategoryName();
    }

    public RealmList<RecyclerDate> getRecyclerDateRealmList() {
        return realmGet$recyclerDateRealmList();
    }

    @Override
    public String realmGet$CategoryName() {
        return CategoryName;
    }

    @Override
    public RealmList realmGet$recyclerDateRealmList() {
        return recyclerDateRealmList;
    }

    @Override
    public void realmSet$CategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    @Override
    public void realmSet$recyclerDateRealmList(RealmList recyclerDateRealmList) {
        this.recyclerDateRealmList = recyclerDateRealmList;
    }
}
