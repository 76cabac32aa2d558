/*
 * Select-all checkbox handler for MyCreationActivity. For the adapter matching mediaType, it sets
 * every item's isChecked to the new state, sets selectedCount to the item count or zero, and
 * refreshes the whole list. The three branches run the same steps on different adapter types.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.evnotec.editor.ui.activity.MyCreationActivity;

import app.mycreation.list.AudioListAdapter;
import app.mycreation.list.MyCreationVideoAdapter;
import app.mycreation.list.VideoListAdapter;

public class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MyCreationActivity activity;

    public SelectAllCheckListener(MyCreationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isPressed is true only while the user is touching the box, so calls to setChecked made
        // in code do not rewrite every item.
        if(compoundButton.isPressed()){
            // mediaType 0, 2 and 1 select MyCreationVideoAdapter, AudioListAdapter and
            // VideoListAdapter respectively; any other value changes nothing.
            if(activity.mediaType==0){
                MyCreationVideoAdapter adapter= (MyCreationVideoAdapter) activity.adapter;
                for(int i=0;i<adapter.items.size();i++){
                    adapter.items.get(i).isChecked=isChecked;
                }
                if(isChecked) {
                    // Keeps the count equal to the checked items: with 5 items, checking gives 5
                    // and unchecking gives 0.
                    adapter.selectedCount = adapter.items.size();
                }else{
                    adapter.selectedCount = 0;
                }
                // Rebinds every row so each checkbox shows the new state.
                adapter.notifyDataSetChanged();
            } else if(activity.mediaType==2){
                AudioListAdapter adapter = (AudioListAdapter) activity.adapter;
                for(int i=0;i<adapter.items.size();i++){
                    adapter.items.get(i).isChecked=isChecked;
                }
                if(isChecked) {
                    adapter.selectedCount = adapter.items.size();
                }else{
                    adapter.selectedCount = 0;
                }
                adapter.notifyDataSetChanged();
            } else if(activity.mediaType==1){
                VideoListAdapter adapter= (VideoListAdapter) activity.adapter;
                for(int i=0;i<adapter.items.size();i++){
                    adapter.items.get(i).isChecked=isChecked;
                }
                if(isChecked) {
                    adapter.selectedCount = adapter.items.size();
                }else{
                    adapter.selectedCount = 0;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
