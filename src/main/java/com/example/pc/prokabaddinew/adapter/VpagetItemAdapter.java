/*
 * Pages through LiveMatchScoreData in a ViewPager, inflating one slide per position. Each slide
 * shows a match card with both teams' logos, names, scores, date, time, status and venue, except
 * position 1, where the card is hidden and a native ad fills the frame. Logos come from matching
 * each team name against the team_icon_name array and taking the same index in Const.teamImgRes.
 * Tapping a slide asks FbAd to show an interstitial and opens LiveMatchScoreActivity from its
 * callback. The view fields are reassigned on every instantiateItem call, so they only refer to
 * the most recently built slide.
 */
package com.example.pc.prokabaddinew.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.activity.LiveMatchScoreActivity;
import com.example.pc.prokabaddinew.model.LiveMatchScoreData;
import com.example.pc.prokabaddinew.util.Const;
import com.example.pc.prokabaddinew.util.FbAd;
import com.example.pc.prokabaddinew.util.InterAd;

import java.util.ArrayList;

public class VpagetItemAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The empty list is replaced by the constructor argument, so the caller's list is what
     * getCount and instantiateItem read.
     */
    ArrayList<LiveMatchScoreData> data = new ArrayList<>();
    public Activity context_pager;
    private String teamIcon[];
    private TextView tvDate, tvTime, tvStatus, tvTeam1, tvTeam2, tvTeam1Score, tvTeam2Score, tvVenue;
    private ImageView ivTeam1, ivTeam2;
    private LinearLayout llMain;
    private FrameLayout framelayout;
    CardView cardMain;

    public VpagetItemAdapter(Activity context_pager, ArrayList<LiveMatchScoreData> data) {
        this.context_pager = context_pager;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The ad page still occupies a data slot: the item at index 1 is counted but its match is
        // never displayed.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated root view itself as the page key, so identity
        // comparison is enough here.
        return (view == object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches exactly the view that instantiateItem added to the container.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = context_pager.getLayoutInflater();
        // Inflated without attaching, so that the single addView at the end adds it to the pager.
        View convertView = layoutInflater.inflate(R.layout.match_slide_layout, container, false);

        teamIcon = context_pager.getResources().getStringArray(R.array.team_icon_name);

        tvDate = convertView.findViewById(R.id.tvDate);
        tvTime = convertView.findViewById(R.id.tvTime);
        tvStatus = convertView.findViewById(R.id.tvStatus);
        ivTeam1 = convertView.findViewById(R.id.ivTeam1);
        ivTeam2 = convertView.findViewById(R.id.ivTeam2);
        tvTeam1 = convertView.findViewById(R.id.tvTeam1);
        tvTeam2 = convertView.findViewById(R.id.tvTeam2);
        tvTeam1Score = convertView.findViewById(R.id.tvTeam1Score);
        tvTeam2Score = convertView.findViewById(R.id.tvTeam2Score);
        tvVenue = convertView.findViewById(R.id.tvVenue);
        llMain = convertView.findViewById(R.id.llMain);
        framelayout = convertView.findViewById(R.id.framelayout);
        cardMain = convertView.findViewById(R.id.cardMain);

        // Fetched before the branch, so position 1 also needs a valid list entry even though its
        // data goes unused.
        LiveMatchScoreData matchData = data.get(position);

        // The second page shows a native ad instead of a match card
        if (position == 1){
            framelayout.setVisibility(View.VISIBLE);
            cardMain.setVisibility(View.GONE);
            InterAd.getInstance().showNative(context_pager, framelayout, 230);
        }else {
            framelayout.setVisibility(View.GONE);
            cardMain.setVisibility(View.VISIBLE);

            // Both teams are checked in one pass. A name with no match leaves that logo as it was
            // inflated.
            for (int i = 0; i < teamIcon.length; i++) {
                if (matchData.getTeam1().equals(teamIcon[i])) {
                    ivTeam1.setImageResource(Const.teamImgRes[i]);
                }

                if (matchData.getTeam2().equals(teamIcon[i])) {
                    ivTeam2.setImageResource(Const.teamImgRes[i]);
                }
            }

            // For example, a match name M and date D display as "M,  D", with two spaces after the
            // comma.
            tvDate.setText(matchData.getMatchName() + ",  " + matchData.getDate());
            // The activity gives the time in India's zone, hence the " (IST)" suffix.
            tvTime.setText(matchData.getTime() + " (IST)");
            tvStatus.setText(matchData.getMatchStatus());
            tvTeam1.setText(matchData.getTeam1());
            tvTeam2.setText(matchData.getTeam2());
            tvTeam1Score.setText(matchData.getScore1());
            tvTeam2Score.setText(matchData.getScore2());
            tvVenue.setText(matchData.getVenue());
        }

        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity starts only when FbAd invokes callbackCall. The Intent carries no
                // extras, so the opened screen gets nothing about which slide was tapped.
                FbAd.getInstance().displayInterstitial(context_pager, new FbAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent i = new Intent(context_pager, LiveMatchScoreActivity.class);
                        context_pager.startActivity(i);
                    }
                });
            }
        });

        // The root view is both added to the pager and returned as the key that isViewFromObject
        // and destroyItem work with.
        container.addView(convertView);
        return convertView;
    }
}
