/*
 * Binds a list of Outlet items to rows that each show a name, an on/off switch and two buttons,
 * and turns button presses into SMS command strings. getView fills or reuses a row, stores the row
 * position in each clickable view's tag and makes the adapter itself the click listener; onClick
 * reads that tag back to find the Outlet. The switch only changes the Outlet's state in memory,
 * and the Set button sends that state, so a user toggles first and then presses Set. The phone
 * number and PIN are read from shared preferences on each click, and an SMS goes out only when the
 * context is a MainActivity.
 */
package com.fenrira.waltechg_101.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;

import java.util.ArrayList;
import java.util.Locale;

public class CustomAdapter extends ArrayAdapter<Outlet> implements View.OnClickListener {

    HostCommands command = new HostCommands();
    public String profilePhone;
    public String profilePIN;
    public String message_string;
    private ArrayList<Outlet> dataSet;
    private Context mContext;

    // View lookup cache
    private static class ViewHolder {
        Switch switchState;
        TextView txtName;
        Button btnSet;
        Button btnQuery;
    }

    public CustomAdapter(ArrayList<Outlet> data, Context context) {
        super(context, R.layout.outlet_row_item, data);
        this.dataSet = data;
        this.mContext=context;
    }

    @Override
    public void onClick(View v) {

        // Each clickable view in a row carries its row position as an Integer tag, set in getView.
        int position=(Integer) v.getTag();
        Outlet dataModel= getItem(position);
        Boolean state=dataModel.getState();
        // Read on every click, so a changed profile takes effect without rebuilding the adapter; a
        // missing key gives an empty string.
        SharedPreferences pref = mContext.getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        profilePhone=pref.getString("profilePhone", "");
        profilePIN=pref.getString("profilePIN", "");

        switch (v.getId())
        {
            // Flips only the in-memory state; nothing is sent until Set is pressed.
            case R.id.switch_on_off:

                if(state){

                    dataModel.setState(false);

                }
                else{

                    dataModel.setState(true);

                }
                break;
            case R.id.btnQuery:

                if(mContext instanceof MainActivity){
                    // Outlet numbers are one-based and zero-padded to two digits: with PIN 1234
                    // and position 2 this builds 1234 + 14 + 03 = 12341403. Locale.ENGLISH keeps
                    // the digits ASCII whatever the device locale.
                    message_string = profilePIN + HostCommands.APPLIANCE_ATTRI + String.format(Locale.ENGLISH, "%02d", position+1);
                    ((MainActivity)mContext).sendSMS(profilePhone,message_string);
                }
                else{
                    Toast.makeText(mContext, "Command sending failed!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.btnSet:
                // The trailing digit comes from the state held in the model, so Set sends whatever
                // the switch was last toggled to: for position 2, on gives ...14031 and off gives
                // ...14030.
                if(state){
                    if(mContext instanceof MainActivity){
                        message_string = profilePIN + HostCommands.APPLIANCE_ATTRI + String.format(Locale.ENGLISH, "%02d", position+1) + "1";
                        ((MainActivity)mContext).sendSMS(profilePhone,message_string);
                    }
                    else{
                        Toast.makeText(mContext, "Command sending failed!", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    if(mContext instanceof MainActivity){
                        message_string = profilePIN + HostCommands.APPLIANCE_ATTRI + String.format(Locale.ENGLISH, "%02d", position+1) + "0";
                        ((MainActivity)mContext).sendSMS(profilePhone,message_string);
                    }
                    else{
                        Toast.makeText(mContext, "Command sending failed!", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            // Clicks on the name text end up here and do nothing.
            default:
                break;
        }
    }


    /**
     * Position of the last bound row; the next position is compared with it to pick the animation
     * direction.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        Outlet dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A row is inflated only when no recycled view is offered, and its view references are
        // cached in a ViewHolder kept as the row's tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.outlet_row_item, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.name);
            viewHolder.switchState = (Switch) convertView.findViewById(R.id.switch_on_off);
            viewHolder.btnSet = (Button) convertView.findViewById(R.id.btnSet);
            viewHolder.btnQuery = (Button) convertView.findViewById(R.id.btnQuery);

            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // A higher position than the last bound one, as when scrolling down, plays up_from_bottom
        // and a lower one plays down_from_top; binding row 5 after row 4 slides up.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = position;

        viewHolder.txtName.setText(dataModel.getName());
        if(dataModel.getState()){
            viewHolder.switchState.setChecked(true);
        }
        else{
            viewHolder.switchState.setChecked(false);
        }
        viewHolder.switchState.setOnClickListener(CustomAdapter.this);
        viewHolder.btnSet.setOnClickListener(CustomAdapter.this);
        viewHolder.btnQuery.setOnClickListener(CustomAdapter.this);
        viewHolder.txtName.setOnClickListener(CustomAdapter.this);

        // Tags are set on every bind because a recycled row still holds its previous position, and
        // onClick would otherwise act on that old Outlet.
        viewHolder.switchState.setTag(position);
        viewHolder.btnSet.setTag(position);
        viewHolder.btnQuery.setTag(position);
        viewHolder.txtName.setTag(position);
        // Return the completed view to render on screen
        return convertView;
    }
}
