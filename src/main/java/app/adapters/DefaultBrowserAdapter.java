/*
 * Lists browsers in a RecyclerView. Each row shows a browser's name in the regular splash
 * typeface, coloured by the night-mode preference, with the browser's image loaded through Glide.
 * A tap on the name goes to a DefaultBrowserClickListener that carries this adapter and the row
 * position. That listener acts only when this adapter's listener field is non-null.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvovel.newghds1_app.Activities.SplashActivity;
import com.welvovel.newghds1_app.Models.DefaultBrowserModel;
import com.welvovel.newghds1_app.R;

import java.util.ArrayList;

import app.utils.Preferences;

public class DefaultBrowserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public DefaultBrowserAdapter(Context context,ArrayList<DefaultBrowserModel> browsers ){
        try{
            this.browsers=browsers;
            this.context=context;
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public Context context;
    /**
     * view and holder keep the most recently inflated row, and onCreateViewHolder returns the
     * holder field rather than a local.
     */
    public View view;
    /**
     * Read by DefaultBrowserClickListener on every tap; while it is null, taps on a browser name
     * do nothing.
     */
    public OnBrowserClickListener listener;

    public BrowserViewHolder holder;
    public  ArrayList<DefaultBrowserModel>browsers;



    public  static  class BrowserViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public ImageView imageView;
        public BrowserViewHolder(@NonNull View itemView)
        {
            super(itemView);
            nameText=itemView.findViewById(R.id.browsername);
            imageView=itemView.findViewById(R.id.browserimage);


        }
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final BrowserViewHolder browserHolder=(BrowserViewHolder)holder;
        browserHolder.nameText.setText(browsers.get(position).getBrowsername());
        browserHolder.nameText.setTypeface(SplashActivity.regularTypeface);
        // Only the name text gets a click listener; the image and the rest of the row do not.
        browserHolder.nameText.setOnClickListener(new DefaultBrowserClickListener(this,position));

        new Preferences(context);
        // True picks darktext for the name, false picks lighttext.
        Boolean darkmode= Preferences.getBoolean("NIGHTMODE");

        if(darkmode){
            browserHolder.nameText.setTextColor(context.getResources().getColor(R.color.darktext));

        }
        else{
            browserHolder.nameText.setTextColor(context.getResources().getColor(R.color.lighttext));
        }
        // Glide loads the model's getImage() value into the row's ImageView, with the request tied
        // to the adapter's context.
        Glide.with(context).load(browsers.get(position).getImage()).into(browserHolder.imageView);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {

        try{
            view= LayoutInflater.from(this.context).inflate(R.layout.single_item_recycler_default_browser,parent,false);
            holder=new BrowserViewHolder(view);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // If inflation throws, this returns whatever holder was stored by an earlier call, or null
        // if none succeeded yet.
        return  this.holder;


    }

    @Override
    public int getItemCount() {
        return this.browsers.size();
    }
	/**
	 * Has no methods. DefaultBrowserClickListener casts an instance of it to the settings screen's
	 * BrowserChosenListener to reach that screen.
	 */
	public interface OnBrowserClickListener {
	}
}
