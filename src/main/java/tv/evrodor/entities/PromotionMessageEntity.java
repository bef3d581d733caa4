/*
 * A reply holding one PromotionMessage under "message". getMessage returns null when the reply has
 * no such key.
 */
package tv.evrodor.entities;

import com.google.gson.annotations.SerializedName;

public class PromotionMessageEntity extends BaseEntity {
    @SerializedName("message")
    private PromotionMessage message;

    public PromotionMessage getMessage() {
        return message;
    }
}
