/*
 * Part of the stand-in for the platform's API server (stubs/server): a dispute a buyer raised about
 * a won car (仲裁), reviewed first by the selling institution (初审) and on appeal by the platform
 * (终审).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * arbitrate_type "1" first review, "2" final review. status "0" waiting for the review (the buyer
 * may withdraw it until review_deadline_millis), "1" decided and waiting for the buyer (a first
 * review only: agree or appeal), "2" closed (closed_text says how).
 */
public final class Arbitration {
    public static final String WAITING = "0";
    public static final String DECIDED = "1";
    public static final String CLOSED = "2";

    public String auction_dealarbitrate_id;
    public String arbitrate_no;
    public String auction_order_id;
    public String user_id;
    public String arbitrate_type;
    public String status = WAITING;
    /** "已撤销", "已同意初审", "已申请终审" or "已终审". */
    public String closed_text = "";
    /** The first review this final review appeals ("" for a first review). */
    public String first_id = "";
    public List<Claim> claims = new ArrayList<>();
    public long create_millis;
    public long review_deadline_millis;
    public long decision_millis;
    /** When the buyer agreed, appealed or withdrew, 0 before. */
    public long user_decision_millis;
    public String institution_decision = "";
    public String deal_result = "";
    public String delinquent_remark = "";
    public String decision_user_name = "";

    /** One disputed point: its category (车型争议 …), the buyer's words and pictures. */
    public static final class Claim {
        public String category_name = "";
        public String contents = "";
        public List<String> pic_url = new ArrayList<>();
    }
}
