/*
 * Shows one promotion message passed in the "data" argument and lets the user delete it.
 * onCreateView fills the title, date, type and body from the parcelled message, then queues a cmd
 * "get" request to the messages URL; MessageEntityCallback later overwrites the body with the
 * server's copy. The delete menu item opens a confirmation dialog whose OK button is handled by
 * DeleteMessageClickListener, and deleteMessage is the static call that sends cmd "del" with the
 * same id. The package-private message and contentView fields are shared with those helper
 * listeners, and both are assigned before the request is queued.
 */
package tv.evrodor.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MessageVod;
import tv.evrodor.entities.PromotionMessage;
import tv.evrodor.entities.PromotionMessageEntity;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

public final class MessageInfoFragment extends BaseChannelFragment
{
    /**
     * Stays null when no "data" argument was given, and then no request is sent;
     * MessageEntityCallback replaces its body when the reply arrives.
     */
    PromotionMessage message;
    /**
     * Written here from the parcelled message and again by MessageEntityCallback with the fetched
     * body.
     */
    TextView contentView;

    public MessageInfoFragment()
    {
    }

    // Sends a request to delete the shown message
    static void deleteMessage(MessageInfoFragment fragment)
    {
        // Requires fragment.message to be non-null; the id is sent as its decimal string, so id 42
        // becomes "42".
        HashMap<String, String> params = new HashMap();
        params.put("cmd", "del");
        params.put("id", String.valueOf(fragment.message.getId()));
        // Progress is shown before queuing; the outcome goes to DeleteResponseListener on success
        // or ErrorDialogListener on failure.
        AppUtils.showProgress(fragment.getActivity(), false);
        KartinaRequest request = new KartinaRequest<>(AppUtils.getMessagesUrl(), MessageVod.class, params,
                        new DeleteResponseListener(fragment), new ErrorDialogListener(fragment));
        // Uses the "messages_delete" tag, which is separate from the "messages_entity" tag of the
        // get request.
        KartinaApp.getInstance().addToRequestQueue(request, "messages_delete");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the delete item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.messages_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {

            // The dialog only asks for confirmation; nothing is sent until its positive button's
            // listener runs, and cancel goes to DismissClickListener.
            case R.id.delete_message:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.messages);
                builder.setMessage(R.string.delete_message);
                builder.setPositiveButton(android.R.string.ok, new DeleteMessageClickListener(this));
                builder.setNegativeButton(android.R.string.cancel, new DismissClickListener(this));
                builder.create().show();
                break;
        }
        // Every item, delete included, is reported as not consumed.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        View root = layoutInflater.inflate(R.layout.messages_info_layout, viewGroup, false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.messages));
        TextView titleView =  (TextView)root.findViewById(R.id.message_title);
        TextView dateView =  (TextView)root.findViewById(R.id.message_date);
        TextView typeView =  (TextView)root.findViewById(R.id.message_type);
        contentView =  (TextView)root.findViewById(R.id.message_content);

        if (getArguments() != null)
        {
            message = getArguments().getParcelable("data");
        }
        if (message != null)
        {
            titleView.setText(message.getTitle());
            // dtCreate holds epoch seconds as a decimal string, which is multiplied by 1000 to get
            // milliseconds, so "1500000000" becomes 1500000000000; a non-numeric value throws
            // NumberFormatException.
            long epoch = Long.parseLong(message.getDtCreate());
            dateView.setText(new SimpleDateFormat("EEE dd MMM, HH:mm", KartinaApp.getLocale()).format(epoch * 1000));
            typeView.setText(getString(R.string.message_type, message.getType()));
            contentView.setText(message.getBody());
        }
        // Without a message there is no id to ask for, so the view is returned with its fields
        // left empty.
        if (message == null) return root;

        HashMap<String, String> params = new HashMap();
        params.put("cmd", "get");
        params.put("id", String.valueOf(message.getId()));
        AppUtils.showProgress(getActivity(), false);
        KartinaRequest request = new KartinaRequest<>(AppUtils.getMessagesUrl(), PromotionMessageEntity.class, params,
                        new MessageEntityCallback(this), new SettingsErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(request, "messages_entity");
        return root;
    }
}
