/*
 * Layout that toggles the visibility of a separate target layout around animations. Callers
 * register the target with setToHide, then attach hideAnimationListener or showAnimationListener
 * to their animations. The target must be set first, because both listeners dereference it.
 */
package com.pelvitra.yu_gi_oh_collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuickEditText extends LinearLayout
{
    public boolean open = false;
    public LinearLayout hideTarget = null;

    public final Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener()
    {
        @Override
        public void onAnimationStart(Animation animation)
        {}

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // The target becomes GONE only once the hide animation ends, so it stays visible while
            // the animation plays and then gives up its layout space.
            hideTarget.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {}
    };

    public final Animation.AnimationListener showAnimationListener = new Animation.AnimationListener()
    {
        @Override
        public void onAnimationStart(Animation animation)
        {
            // The target becomes VISIBLE as the show animation starts, so the animation is seen
            // from its first frame.
            hideTarget.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {}

        @Override
        public void onAnimationRepeat(Animation animation)
        {}
    };

    public QuickEditText(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }


    /*
     * Setters
     */
    public void setToHide(LinearLayout hideTarget)
    {
        this.hideTarget = hideTarget;
    }


}
