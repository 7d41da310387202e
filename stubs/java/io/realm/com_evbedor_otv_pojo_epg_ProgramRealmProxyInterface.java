// Stand-in for the interface that Realm's annotation processor generates for com.evbedor.otv.pojo.epg.Program
// (see Realm.java): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_evbedor_otv_pojo_epg_ProgramRealmProxyInterface {

    public String realmGet$beginTime();
    public void realmSet$beginTime(String value);
    public String realmGet$duration();
    public void realmSet$duration(String value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
    public String realmGet$programName();
    public void realmSet$programName(String value);
    public String realmGet$shortDescription();
    public void realmSet$shortDescription(String value);
}
