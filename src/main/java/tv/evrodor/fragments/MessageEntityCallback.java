/*
 * Handles the reply to the message "get" request sent from MessageInfoFragment.onCreateView and
 * updates that fragment once the full body arrives.
 */
package tv.evrodor.fragments;

import tv.evrodor.entities.PromotionMessageEntity;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class MessageEntityCallback extends ResponseHandler
{
    private MessageInfoFragment fragment;

    MessageEntityCallback(MessageInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(Object o, KartinaRequest request)
    {
        PromotionMessageEntity messageEntity = (PromotionMessageEntity) o;
        // The body is stored on the message and shown only when handleError returns false, so an
        // error reply leaves the text set in onCreateView in place.
        if (!AppUtils.handleError(fragment, messageEntity.getError(), request))
        {
            fragment.message.setBody(messageEntity.getMessage().getBody());
            fragment.contentView.setText(fragment.message.getBody());
        }
    }
}
