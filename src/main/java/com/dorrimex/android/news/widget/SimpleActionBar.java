/*
 * A toolbar layout whose title, left button, two right buttons and logo are children declared in
 * XML and bound when inflation finishes. onFinishInflate hides every child except the logo. Each
 * right action setter then sets a click listener, an icon and a white tint before making its
 * button visible. Because the fields stay null until onFinishInflate has run, the setters cannot
 * be used before then.
 */
package com.dorrimex.android.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.context.AppContext;

import com.dorrimex.android.news.R;

import androidx.core.content.ContextCompat;

public class SimpleActionBar extends ConstraintLayout {
    public TextView titleText;
    public AppCompatImageView appBannerLogo;
    public AppCompatImageView leftActionButton;
    public AppCompatImageView primaryRightActionButton;
    public AppCompatImageView secondaryRightActionButton;
    public SimpleActionBar(Context context) {
        // Binds no children here, since the view fields are set only in onFinishInflate.
        super(context);
    }



    public void setPrimaryRightAction(@DrawableRes int iconDrawable, View.OnClickListener onClickListener){
        primaryRightActionButton.setOnClickListener(onClickListener);
        primaryRightActionButton.setImageResource(iconDrawable);
        // The white tint color is read through AppContext.instance rather than through this view's
        // own context.
        primaryRightActionButton.setColorFilter(ContextCompat.getColor(AppContext.instance.getContext(), R.color.white));
        primaryRightActionButton.setVisibility(VISIBLE);
    }

    public void setSecondaryRightAction(@DrawableRes int iconDrawable, View.OnClickListener onClickListener){
        secondaryRightActionButton.setOnClickListener(onClickListener);
        secondaryRightActionButton.setImageResource(iconDrawable);
        secondaryRightActionButton.setColorFilter(ContextCompat.getColor(AppContext.instance.getContext(), R.color.white));
        secondaryRightActionButton.setVisibility(VISIBLE);
    }

    public AppCompatImageView getSecondaryRightActionButton() {
        return secondaryRightActionButton;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleText = findViewById(R.id.tv_action_title);
        // Every child except the logo starts hidden, so a screen shows only the actions it
        // configures, and the logo keeps its XML visibility.
        titleText.setVisibility(GONE);
        leftActionButton = (AppCompatImageView)findViewById(R.id.left_action_button);
        leftActionButton.setVisibility(GONE);
        primaryRightActionButton = (AppCompatImageView)findViewById(R.id.primary_right_action_button);
        primaryRightActionButton.setVisibility(GONE);
        secondaryRightActionButton = (AppCompatImageView)findViewById(R.id.secondary_right_action_button);
        secondaryRightActionButton.setVisibility(GONE);
        appBannerLogo = findViewById(R.id.img_app_banner_logo);
    }

    public SimpleActionBar(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);


    }

    public SimpleActionBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet,defStyle);

    }

    public void setSecondaryRightActionButtonSelected(boolean selected) {
        // Toggles the button's selected state, which drives any state-list drawable it uses, and
        // requires onFinishInflate to have bound the button.
        this.secondaryRightActionButton.setSelected(selected);
    }
}
