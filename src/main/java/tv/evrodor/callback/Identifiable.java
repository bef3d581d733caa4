/*
 * Marks items that expose an integer id; ItemImageCallback uses it to bound its item type.
 */
package tv.evrodor.callback;

public interface Identifiable {
    int getId();
}
