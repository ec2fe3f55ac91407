/*
 * Builds the home screen: a top card of up to ten info items, a row of shortcut actions, an
 * expandable extra card and a developer link. onCreateView stores the views in fields, and
 * onViewCreated reads info titles and links from resources, shows one card per item and wires
 * every button to its listener. The extra card's height is animated open and closed by
 * ValueAnimators that hand each frame to HeightAnimatorListener. onStart schedules a delayed task
 * on a Handler, and onStop and onDestroy remove it so it does not run once the fragment is
 * stopped.
 */
package com.jalnelor.caricons.fragments;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jalnelor.caricons.AnalyticsApp;
import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.TrackerName;
import com.jalnelor.caricons.adapter.InfoItem;
import com.jalnelor.caricons.util.ColorUtil;
import com.jalnelor.caricons.util.ThemeUtil;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

public final class HomeFragment extends Fragment {
    /**
     * Info items read from resources; the list's size decides how many of the ten cards are shown.
     */
    final ArrayList items = new ArrayList();
    /**
     * Each id gets its own ThemeMenuClickListener in onViewCreated, so every id must exist in
     * fragment_home.
     */
    int[] buttonIds = {
            R.id.Button1, R.id.Button2, R.id.Button3,
            R.id.Button4, R.id.Button5, R.id.Button6,
            R.id.Button7, R.id.Button8, R.id.Button9,
            R.id.Button10};
    /**
     * Cards are shown for the first items.size() entries and hidden for the rest, so at most ten
     * items can appear.
     */
    int[] cardIds = {
            R.id.card1, R.id.card2, R.id.card3, R.id.card4,
            R.id.card5, R.id.card6, R.id.card7, R.id.card8,
            R.id.card9, R.id.card10};
    CardView topCard;
    CardView actionsCard;
    ImageView expandButton;
    LinearLayout cardAll;
    RelativeLayout cardBack;
    RelativeLayout cardBackMore;
    LinearLayout homeActions;
    RelativeLayout applyAction;
    RelativeLayout iconsAction;
    RelativeLayout requestAction;
    RelativeLayout wallpaperAction;
    /**
     * The Handler and its pending task are replaced on each onStart, so onStop and onDestroy
     * remove the latest one.
     */
    Handler handler;
    Runnable delayedTask;
    /**
     * Grows cardBackMore from 0 to its height; toggleMoreCard starts it, and this class never
     * assigns it, so it must be set before the first expand.
     */
    ValueAnimator expandAnimator;
    Button moreButton;

    final ValueAnimator createExpandAnimator(View view, int height) {
        return createHeightAnimator(view, 0, height);
    }

    // Expands the extra card section when hidden, otherwise collapses it.
    final void toggleMoreCard() {
        // GONE is the collapsed state. The collapse branch reads the current height so it animates
        // from that height down to 0, with CollapseAnimatorListener attached to the animator.
        if (cardBackMore.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_rotate);
            expandButton.startAnimation(animation);
            // The card is made visible before the height animation starts so the growing height is
            // drawn.
            cardBackMore.setVisibility(View.VISIBLE);
            expandAnimator.start();
        } else {
            int height = cardBackMore.getHeight();
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_rotate2);
            expandButton.startAnimation(animation);
            ValueAnimator animator = createHeightAnimator(cardBackMore, height, 0);
            animator.addListener(new CollapseAnimatorListener(this));
            animator.start();
        }
    }

    /**
     * Shows a no-connection notice whose button callback is DialogDismissCallback; theme type 0
     * gives Theme.LIGHT and any other value Theme.DARK.
     */
    final void showNoConnectionDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.noconnection))
                .content(getString(R.string.noconnection_msg))
                .positiveText(R.string.okay)
                .callback(new DialogDismissCallback(this))
                .theme(ThemeUtil.getThemeType(getActivity()) == 0 ? Theme.LIGHT : Theme.DARK)
                .build().show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        topCard = (CardView) rootView.findViewById(R.id.cardview);
        actionsCard = (CardView) rootView.findViewById(R.id.cardview_actions);
        expandButton = (ImageView) rootView.findViewById(R.id.btn_expand);
        cardAll = (LinearLayout) rootView.findViewById(R.id.card_all);
        cardBack = (RelativeLayout) rootView.findViewById(R.id.card_back);
        cardBackMore = (RelativeLayout) rootView.findViewById(R.id.card_back_more);
        homeActions = (LinearLayout) rootView.findViewById(R.id.home_actions);
        applyAction = (RelativeLayout) rootView.findViewById(R.id.actions_apply);
        iconsAction = (RelativeLayout) rootView.findViewById(R.id.actions_icons);
        requestAction = (RelativeLayout) rootView.findViewById(R.id.actions_request);
        wallpaperAction = (RelativeLayout) rootView.findViewById(R.id.actions_wallpaper);
        moreButton = (Button) rootView.findViewById(R.id.btn_more);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).toolbar.setTitle(getString(R.string.drawer_home));
        ((MainActivity) getActivity()).navigationView.setCheckedItem(R.id.navigation_home);
        // A home_actions value of 0 hides the shortcut row.
        if ((getActivity().getResources().getInteger(R.integer.home_actions) == 0)) {
            homeActions.setVisibility(View.GONE);
        }
        String[] title = getResources().getStringArray(R.array.home_title);
        String[] link = getResources().getStringArray(R.array.home_link);
        // Reading stops at the first empty title, and link needs at least as many entries as the
        // titles read. Example: titles {"A","B","","C"} give two items, A and B.
        for (int i = 0; ((i < title.length) && !title[i].equalsIgnoreCase("")); i++) {
            InfoItem info = new InfoItem(title[i], link[i]);
            items.add(info);
        }
        // Example: with 3 items, cards 1 to 3 are shown and cards 4 to 10 are hidden.
        for (int i = 0; i < cardIds.length; i++) {
            RelativeLayout item;
            item = (RelativeLayout) view.findViewById(cardIds[i]);
            if (i < items.size()) {
                item.setVisibility(RelativeLayout.VISIBLE);
            } else {
                item.setVisibility(RelativeLayout.GONE);
            }
        }
        topCard.setCardBackgroundColor(ColorUtil.getCardColor(getActivity()));
        actionsCard.setCardBackgroundColor(ColorUtil.getCardColor(getActivity()));
        // On KitKat (API 19) and lower, the card corners are made square.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            topCard.setRadius(0);
            actionsCard.setRadius(0);
        }
        int length = buttonIds.length;
        for (int i = 0; i < length; i++) {
            ImageView button = (ImageView) view.findViewById(buttonIds[i]);
            button.setOnClickListener(new ThemeMenuClickListener(this, button));
        }
        // A pre-draw listener is called after layout, when cardBackMore's measured size can be
        // read.
        cardBackMore.getViewTreeObserver().addOnPreDrawListener(new MeasureOnPreDrawListener(this));
        expandButton.setOnClickListener(new ResetClickListener(this));
        applyAction.setOnClickListener(new ApplyDrawerListener(this));
        iconsAction.setOnClickListener(new IconsDrawerListener(this));
        requestAction.setOnClickListener(new RequestDrawerListener(this));
        wallpaperAction.setOnClickListener(new WallpaperDrawerListener(this));
        moreButton.setOnClickListener(new DeveloperLinkListener(this));
    }

    /**
     * Builds an int ValueAnimator from start to end that passes every frame to
     * HeightAnimatorListener with the target view; the caller starts it. Example: start 300 and
     * end 0 shrink a 300-pixel card to nothing.
     */
    final ValueAnimator createHeightAnimator(View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new HeightAnimatorListener(this, view));

        return animator;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsApp.getInstance().getTracker(TrackerName.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("home").build());
        // The task is kept so onStop and onDestroy can cancel it if its 500 ms delay has not
        // passed yet.
        handler = new Handler();
        handler.postDelayed(delayedTask = new DropOutRunnable(this), 500L);
    }

    @Override
    public final void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
        super.onStop();
    }
}
