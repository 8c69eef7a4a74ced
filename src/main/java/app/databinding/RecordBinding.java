/*
 * Holds the record screen's widgets as public final fields, alongside a RecordActivity reference.
 * The widgets include an AudioPlayView, two EditTexts, an UnRecyclerView, a FlexboxLayout, a
 * FastScrollView, a Toolbar, a Space, a Button and many ImageViews, TextViews and LinearLayouts. A
 * concrete subclass resolves every view and passes them all to the single constructor. That
 * constructor initialises ViewDataBinding first and then assigns each field once. The activity is
 * not set by the constructor; it is reached only through the abstract setActivity, which
 * subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.record.RecordActivity;
import com.eldaza.day.view.FastScrollView;
import com.eldaza.day.view.UnRecyclerView;
import com.eldaza.day.view.audio.AudioPlayView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class RecordBinding extends ViewDataBinding {

    public final AudioPlayView audioPlayView;

    /**
     * The root layout arrives as an ordinary constructor argument and is exposed publicly like the
     * other widgets.
     */
    public final RelativeLayout rootLayout;

    public final EditText etFirst;

    public final EditText etSecond;

    public final FrameLayout flContainer;

    public final UnRecyclerView rvList;

    /**
     * ivBack through ivClose form a run of 24 ImageView fields, and their constructor parameters
     * appear in the same order.
     */
    public final ImageView ivBack;

    public final ImageView ivDelete;

    public final ImageView ivEdit;

    public final ImageView ivShare;

    public final ImageView ivPlay;

    public final ImageView ivPause;

    public final ImageView ivStop;

    public final ImageView ivLock;

    public final ImageView ivTag;

    public final ImageView ivMood;

    public final ImageView ivWeather;

    public final ImageView ivLocation;

    public final ImageView ivAlarm;

    public final ImageView ivPhoto;

    public final ImageView ivAudio;

    public final ImageView ivVideo;

    public final ImageView ivRecord;

    public final ImageView ivSave;

    public final ImageView ivDone;

    public final ImageView ivCancel;

    public final ImageView ivAdd;

    public final ImageView ivRemove;

    public final ImageView ivMore;

    public final ImageView ivClose;

    /**
     * llTop, llBottom, llTags and llMenu are LinearLayouts, while flexTags between them is a
     * FlexboxLayout, so each slot needs its own cast in the subclass.
     */
    public final LinearLayout llTop;

    public final LinearLayout llBottom;

    public final LinearLayout llTags;

    public final FlexboxLayout flexTags;

    public final LinearLayout llMenu;

    public final FastScrollView fastScrollView;

    public final Space space;

    public final Toolbar toolbar;

    /**
     * tvTitle through tvSource are TextViews, except ivIcon and btnSave, which sit inside that
     * run. Their constructor positions follow this declaration order.
     */
    public final TextView tvTitle;

    public final ImageView ivIcon;

    public final TextView tvDay;

    public final TextView tvMonth;

    public final TextView tvYear;

    public final TextView tvWeek;

    public final TextView tvTime;

    public final TextView tvContent;

    public final TextView tvLocation;

    public final TextView tvWeather;

    public final TextView tvTemp;

    public final TextView tvMood;

    public final TextView tvTag;

    public final Button btnSave;

    public final TextView tvHint;

    public final TextView tvCount;

    public final TextView tvSize;

    public final TextView tvDuration;

    public final TextView tvSource;

    public final LinearLayout llExtraOne;

    public final LinearLayout llExtraTwo;

    /**
     * Protected, so a subclass's setActivity can store it. It starts as null, because the
     * constructor does not assign it.
     */
    protected RecordActivity activity;

    /**
     * Callers must match this parameter order exactly. Many neighbours share a type, so a shifted
     * argument would compile and still bind the wrong view.
     */
    protected RecordBinding(Object _bindingComponent, View _root, int _localFieldCount, AudioPlayView audioPlayView, RelativeLayout rootLayout, EditText etFirst, EditText etSecond, FrameLayout flContainer, UnRecyclerView rvList, ImageView ivBack, ImageView ivDelete, ImageView ivEdit, ImageView ivShare, ImageView ivPlay, ImageView ivPause, ImageView ivStop, ImageView ivLock, ImageView ivTag, ImageView ivMood, ImageView ivWeather, ImageView ivLocation, ImageView ivAlarm, ImageView ivPhoto, ImageView ivAudio, ImageView ivVideo, ImageView ivRecord, ImageView ivSave, ImageView ivDone, ImageView ivCancel, ImageView ivAdd, ImageView ivRemove, ImageView ivMore, ImageView ivClose, LinearLayout llTop, LinearLayout llBottom, LinearLayout llTags, FlexboxLayout flexTags, LinearLayout llMenu, FastScrollView fastScrollView, Space space, Toolbar toolbar, TextView tvTitle, ImageView ivIcon, TextView tvDay, TextView tvMonth, TextView tvYear, TextView tvWeek, TextView tvTime, TextView tvContent, TextView tvLocation, TextView tvWeather, TextView tvTemp, TextView tvMood, TextView tvTag, Button btnSave, TextView tvHint, TextView tvCount, TextView tvSize, TextView tvDuration, TextView tvSource, LinearLayout llExtraOne, LinearLayout llExtraTwo) {
        // Java requires the super call first, so the base is set up before any of the final fields
        // are assigned, and each field is set exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.audioPlayView = audioPlayView;
        this.rootLayout = rootLayout;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.flContainer = flContainer;
        this.rvList = rvList;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.ivShare = ivShare;
        this.ivPlay = ivPlay;
        this.ivPause = ivPause;
        this.ivStop = ivStop;
        this.ivLock = ivLock;
        this.ivTag = ivTag;
        this.ivMood = ivMood;
        this.ivWeather = ivWeather;
        this.ivLocation = ivLocation;
        this.ivAlarm = ivAlarm;
        this.ivPhoto = ivPhoto;
        this.ivAudio = ivAudio;
        this.ivVideo = ivVideo;
        this.ivRecord = ivRecord;
        this.ivSave = ivSave;
        this.ivDone = ivDone;
        this.ivCancel = ivCancel;
        this.ivAdd = ivAdd;
        this.ivRemove = ivRemove;
        this.ivMore = ivMore;
        this.ivClose = ivClose;
        this.llTop = llTop;
        this.llBottom = llBottom;
        this.llTags = llTags;
        this.flexTags = flexTags;
        this.llMenu = llMenu;
        this.fastScrollView = fastScrollView;
        this.space = space;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
        this.tvWeek = tvWeek;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
        this.tvLocation = tvLocation;
        this.tvWeather = tvWeather;
        this.tvTemp = tvTemp;
        this.tvMood = tvMood;
        this.tvTag = tvTag;
        this.btnSave = btnSave;
        this.tvHint = tvHint;
        this.tvCount = tvCount;
        this.tvSize = tvSize;
        this.tvDuration = tvDuration;
        this.tvSource = tvSource;
        this.llExtraOne = llExtraOne;
        this.llExtraTwo = llExtraTwo;
    }

    /**
     * Abstract, so each concrete binding decides how it stores the activity. Code that reads
     * activity sees null until this has been called.
     */
    public abstract void setActivity(RecordActivity activity);

}
