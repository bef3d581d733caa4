package tv.evrodor.entities;

/** Reply of the favourite add/remove and message delete requests: only the error, if any. */
public class MessageVod extends BaseEntity {
}
