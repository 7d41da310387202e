/*
 * Holds one programme entry (name, short description, duration, and begin and end times, all kept
 * as strings) as both a Gson model and a Realm-stored object. Each public getter and setter goes
 * through a realmGet$ or realmSet$ method instead of touching the field. On a plain instance those
 * methods use the fields, while a Realm-managed proxy subclass overrides them to read and write
 * the stored row.
 */
package com.evbedor.otv.pojo.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import io.realm.RealmObject;
import io.realm.com_evbedor_otv_pojo_epg_ProgramRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Program extends RealmObject implements com_evbedor_otv_pojo_epg_ProgramRealmProxyInterface, Serializable {
    @SerializedName("program_name")
    @Expose
    private String programName;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("begin_time")
    @Expose
    private String beginTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;

    /**
     * Realm needs a public no-argument constructor to build managed instances. For an unmanaged
     * object created with new, the instanceof check is false and nothing extra happens.
     */
    public Program() {
        // A managed proxy needs its Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Callers should use these getters rather than the fields. A managed proxy answers through its
     * overriding realmGet$ method, not through the field.
     */
    public String getBeginTime() {
        return realmGet$beginTime();
    }

    public String getDuration() {
        return realmGet$duration();
    }

    public String getEndTime() {
        return realmGet$endTime();
    }

    public String getProgramName() {
        return realmGet$programName();
    }

    public String getShortDescription() {
        return realmGet$shortDescription();
    }

    public void setBeginTime(String beginTime) {
        realmSet$beginTime(beginTime);
    }

    public void setDuration(String duration) {
        realmSet$duration(duration);
    }

    public void setEndTime(String endTime) {
        realmSet$endTime(endTime);
    }

    public void setProgramName(String programName) {
        realmSet$programName(programName);
    }

    public void setShortDescription(String shortDescription) {
        realmSet$shortDescription(shortDescription);
    }

    /**
     * These overrides serve the unmanaged case by reading and writing the fields directly.
     * Renaming a field means renaming the matching realmGet$ and realmSet$ pair and its interface
     * entry too.
     */
    @Override
    public String realmGet$beginTime() {
        return beginTime;
    }

    @Override
    public String realmGet$duration() {
        return duration;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public String realmGet$programName() {
        return programName;
    }

    @Override
    public String realmGet$shortDescription() {
        return shortDescription;
    }

    @Override
    public void realmSet$beginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    @Override
    public void realmSet$duration(String duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$endTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void realmSet$programName(String programName) {
        this.programName = programName;
    }

    @Override
    public void realmSet$shortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
}
