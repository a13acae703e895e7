/*
 * Lists the font files in FontPaths.FONT_FILES and draws the sample text "Abc" in each typeface,
 * loaded from the app's assets. The selected row is shown in the accent colour and the other rows
 * in white. Each row's container carries two tags: the font path as its plain tag, which goes to
 * the listener, and the position under a resource-id key. A click recolours only the previously
 * selected row and the tapped row, without a notify call. It does this through the selectedText
 * reference saved during binding.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.layout.FontPaths;

import java.util.ArrayList;

public class FontListAdapter  extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<String> fontPaths;
    private int selectedIndex=0;
    /**
     * The TextView last painted as selected, so that a click can turn it white again without
     * rebinding the list.
     */
    private TextView selectedText;
    private ColorSelectedListener listener;

    public FontListAdapter(Context context, ColorSelectedListener colorSelectedListener) {
        this.context = context;
        this.fontPaths= FontPaths.FONT_FILES;
        this.listener = colorSelectedListener;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int pos) {
        // Takes the text between the last '/' and the last '.', so "fonts/Sans.ttf" gives "Sans";
        // a path with no '.' makes substring throw.
        String fontName = fontPaths.get(pos).substring(fontPaths.get(pos).lastIndexOf("/")+1,fontPaths.get(pos).lastIndexOf("."));

        holder.txt.setText("Abc");
        // A new Typeface is loaded from the assets on each bind; the path is relative to the
        // assets root.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPaths.get(pos));
        holder.txt.setTypeface(tf);
        if(selectedIndex==pos){
            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            // The row bound at selectedIndex is remembered so that the next click can reset its
            // colour.
            selectedText=holder.txt;
        }else {

            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        holder.cont.setTag(fontPaths.get(pos));
        // setTag(int, Object) needs a resource id as its key, and a string resource id works for
        // that; the position is stored beside the path tag.
        holder.cont.setTag(R.string.action_settings,pos);

    }
    @Override
    public int getItemCount() {
        return fontPaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView txt;
        @BindView(R.id.cont)
        View cont;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            // The listener receives the font path, which is the plain tag.
            listener.onSelected(view.getTag());
            if (selectedText != null) {
                selectedText.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            // selectedIndex is updated so that rows rebound later, for example after scrolling,
            // show the right colour.
            selectedIndex= (int) view.getTag(R.string.action_settings);
            txt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            selectedText = txt;
        }
    }
}
