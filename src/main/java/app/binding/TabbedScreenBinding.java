package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.custompost.AMSPostListView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.tabs.TabLayout;

public final class TabbedScreenBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSTitleBar titleBar;
    public final ToolbarBinding toolbarBinding;
    public final AMSButtonView actionButton;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final LinearLayout rowNine;
    public final NestedScrollView scrollContainer;
    public final AMSPostListView postListView;
    public final RatingBar ratingBarOne;
    public final RatingBar ratingBarTwo;
    public final RelativeLayout overlayLayout;
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final RecyclerView recyclerThree;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final EditText searchInput;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final View dividerOne;
    public final View dividerTwo;
    public final ViewPager2 viewPager;
    public final View dividerThree;
    public final View spacerOne;
    public final View spacerTwo;
    public final WebView webViewOne;
    public final WebView webViewTwo;
    public final WebView webViewThree;

    public TabbedScreenBinding(FrameLayout rootLayout, AMSTitleBar titleBar, ToolbarBinding toolbarBinding,
            AMSButtonView actionButton, LinearLayout leftLayout, LinearLayout rightLayout,
            ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
            LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour,
            LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven, LinearLayout rowEight,
            LinearLayout rowNine, NestedScrollView scrollContainer, AMSPostListView postListView,
            RatingBar ratingBarOne, RatingBar ratingBarTwo, RelativeLayout overlayLayout,
            RecyclerView recyclerOne, RecyclerView recyclerTwo, RecyclerView recyclerThree,
            TabLayout tabLayout, TextView titleText, TextView subtitleText, EditText searchInput,
            TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
            TextView textFive, TextView textSix, TextView textSeven, View dividerOne,
            View dividerTwo, ViewPager2 viewPager, View dividerThree, View spacerOne, View spacerTwo,
            WebView webViewOne, WebView webViewTwo, WebView webViewThree) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.toolbarBinding = toolbarBinding;
        this.actionButton = actionButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.scrollContainer = scrollContainer;
        this.postListView = postListView;
        this.ratingBarOne = ratingBarOne;
        this.ratingBarTwo = ratingBarTwo;
        this.overlayLayout = overlayLayout;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.recyclerThree = recyclerThree;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.viewPager = viewPager;
        this.dividerThree = dividerThree;
        this.spacerOne = spacerOne;
        this.spacerTwo = spacerTwo;
        this.webViewOne = webViewOne;
        this.webViewTwo = webViewTwo;
        this.webViewThree = webViewThree;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
