/*
 * Serializable address record whose equals and hashCode both cover all nine public fields, so two
 * instances match only when every field matches, with null equal only to null. The fields are
 * public and mutable, so changing one after an instance is stored in a hash-based set or map
 * changes its hash and can hide it there.
 */
package com.nortenix.frame.entity;

import java.io.Serializable;

public class Address implements Serializable {
    public String address;

    public String areaId;

    public String areaName;

    public boolean defaulted;

    public String id;

    public String latitude;

    public String longitude;

    public String mobile;

    public String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance never equals a plain Address,
        // even with identical fields.
        if (o == null || Address.class != o.getClass()) return false;

        Address address1 = (Address) o;

        if (defaulted != address1.defaulted) return false;
        if (address != null ? !address.equals(address1.address) : address1.address != null)
            return false;
        if (areaId != null ? !areaId.equals(address1.areaId) : address1.areaId != null)
            return false;
        if (areaName != null ? !areaName.equals(address1.areaName) : address1.areaName != null)
            return false;
        if (id != null ? !id.equals(address1.id) : address1.id != null) return false;
        if (latitude != null ? !latitude.equals(address1.latitude) : address1.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(address1.longitude) : address1.longitude != null)
            return false;
        if (mobile != null ? !mobile.equals(address1.mobile) : address1.mobile != null)
            return false;
        return name != null ? name.equals(address1.name) : address1.name == null;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds the next field's hash, with null
        // as 0 and defaulted as 1 or 0; for example, with every string null and defaulted true,
        // the 1 is multiplied by 31 five more times, giving 28629151.
        int result = address != null ? address.hashCode() : 0;
        result = 31 * result + (areaId != null ? areaId.hashCode() : 0);
        result = 31 * result + (areaName != null ? areaName.hashCode() : 0);
        result = 31 * result + (defaulted ? 1 : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
