/*
 * Part of the stand-in for the platform's API server (stubs/server): an institution that holds
 * auctions — the platform's own direct-sale centres, merchants, and manufacturers.
 */
package stubserver;

/** One institution (机构). */
public final class Institution {
    public String institution_id;
    public String institution_name;
    public String pic_url = "images/institution.png";
    /** "1" the platform's own (直营/自营), "0" a merchant. */
    public String is_self = "0";
    /** "1" listed among the preferred merchants (优选商家) and the home shortcuts. */
    public String is_out_standing = "0";
    /** "1" a manufacturer's own channel (厂家车源). */
    public String is_manufacturer = "0";
    /** Manufacturer name and the title of its car-source page (manufacturers only). */
    public String zjc_name = "";
    public String show_name = "";
    public String sub_title = "";
    public String address = "";
    public String province_name = "";
    public String city_name = "";
    public int sort;
}
