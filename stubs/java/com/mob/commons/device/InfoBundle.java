// Stand-in for MobCommons' device InfoBundle: what a collector read.
package com.mob.commons.device;

public class InfoBundle {
    public String model;
    public String oaidValid;
    public String oaid;
}
