/*
 * Drives one page of the diary writing screen: it binds a DiaryEntry from the item view model to
 * the date, mood, text and attachment views and tracks whether the user has changed it.
 * onViewCreated gets both view models, registers observers and click listeners, then either posts
 * a default entry for a new diary or queues LoadEntryTask; EntryObserver pushes each entry into
 * the views. WriteDiaryViewModel, requested for the parent fragment, carries the edit flag
 * (loading), page count, current page and menu visibility, while ItemDiaryViewModel holds this
 * page's entry, its unchanged copy in diary and the page position. Typing, date picks and
 * attachment removal all end in publishChanges, which compares the live entry with the copy and
 * posts the result to menuVisible.
 */
package app.diary.write2;

import actions.FragmentRunnable;
import recycler.ImageModel;
import app.ui.binding.MoodDisplayBinding;
import app.dialog.PickDateRangeDialog;
import app.dialog.ChangeMoodClickListener;
import app.dialog.MoodPickerView;
import app.dialog.MoodSelectListener;
import app.dialog.PasscodeClickListener;
import app.dialog.PickSingleDateDialog;
import app.dialog.SyncCallback;
import gallery.GalleryObserver;
import ui.adapter.ImageAdapter;
import ui.adapter.MoodAdapter;
import json.AttrMapper;
import app.diary.write.WriteMode;
import model.Attribute;
import model.DiaryEntry;
import model.FileAttribute;
import model.Mood;
import model.OtherAttribute;
import app.mood.ui.SwitchingObserver;
import app.norvodex.NorvoDexClickListener;
import app.norvodex.NorvoDexOptionClickListener;
import app.norvodex.SettingsClickListener;
import picker.PickerClickListener;
import app.ads.AppUtils;
import app.ads.DateFormatter;
import app.ads.ViewFader;
import viewmodel.ViewModels;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WriteDiaryFragment2 extends BaseDiaryFragment<MoodDisplayBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Page-level view model: diaryLiveData holds the entry shown, diary the snapshot it is
     * compared against, position this page's index, and edited whether the mood tooltip has been
     * opened.
     */
    public ItemDiaryViewModel itemViewModel;
    /**
     * Set by showMoodPicker, which returns early while this is non-null, so only one tooltip is
     * built per field value.
     */
    public MoodPickerView moodPopup;
    /**
     * Attachment row adapter; items are built in the entry's attribute order, so an adapter
     * position is also the attribute index passed to RemoveAttrTask.
     */
    public ImageModel<ImageAdapter> attrAdapter;
    /**
     * Requested for the parent fragment rather than this page; its loading value is read
     * throughout as whether the screen is in edit mode.
     */
    public WriteDiaryViewModel writeViewModel;
    /**
     * Every text change reruns hasChanges and posts the result to writeViewModel.menuVisible.
     */
    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Through hasChanges this also copies the field's text into the entry, so the entry's
            // content follows each keystroke.
            WriteDiaryFragment2.publishChanges(WriteDiaryFragment2.this);
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    };

    public final void maybeShowMoodTooltip() {
        ItemDiaryViewModel itemDiaryViewModel = this.itemViewModel;
        // Opens the picker only when edited is false and prefShowChangeMood is true or unset, and
        // also either loading is true or the current entry is marked as editing; a null loading
        // value would throw on booleanValue.
        if ((itemDiaryViewModel.edited || !itemDiaryViewModel.prefs.getBoolean("prefShowChangeMood", true).booleanValue() ? 0 : 1) != 0 && (this.writeViewModel.loading.getValue().booleanValue() || (this.itemViewModel.diaryLiveData.getValue() != null && this.itemViewModel.diaryLiveData.getValue().isEdit()))) {
            showMoodPicker();
        }
    }

    /**
     * Shares the current entry; with no file attributes it sends plain text here, otherwise the
     * text and file paths go to PrepareUrisTask.
     */
    public final void shareDiary() {
        DiaryEntry entry = this.itemViewModel.diaryLiveData.getValue();
        if (entry == null) {
            return;
        }
        // The text is tvDate, a space, tvSubDate, a line break, the typed content and a line
        // break, then a line break plus the text of each OtherAttribute; if the content is Hello
        // and one text attribute is Note, the body ends Hello, blank line, Note.
        StringBuilder sb = new StringBuilder();
        sb.append(this.binding.tvDate.getText().toString());
        sb.append(" ");
        sb.append(this.binding.tvSubDate.getText().toString());
        sb.append("\n");
        sb.append(this.binding.editContent.getText().toString());
        sb.append("\n");
        ArrayList filePaths = new ArrayList();
        // FileAttribute paths are collected instead of appended, and any other attribute type is
        // skipped.
        if (AppUtils.isListNotEmpty(entry.getAttrs())) {
            for (Attribute attribute : entry.getAttrs()) {
                if (attribute instanceof OtherAttribute) {
                    sb.append("\n");
                    sb.append(((OtherAttribute) attribute).getText());
                } else if (attribute instanceof FileAttribute) {
                    filePaths.add(((FileAttribute) attribute).getPath());
                }
            }
        }
        // Only the text-only path starts the chooser here, with the app name as subject.
        if (filePaths.isEmpty()) {
            Context context = requireContext();
            String message = sb.toString();
            String appName = getString(com.karumi.dexter.R.string.app_name);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", appName);
            intent.putExtra("android.intent.extra.TEXT", message);
            if (("".length() > 0 ? 1 : 0) != 0) {
                intent.setPackage("");
            }
            // A failure to start the chooser shows the error_share toast rather than throwing.
            try {
                context.startActivity(Intent.createChooser(intent, "Share use with: "));
                return;
            } catch (Exception unused) {
                Toast.makeText(context, context.getString(R.string.error_share), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        ItemDiaryViewModel itemDiaryViewModel = this.itemViewModel;
        Context context = requireContext();
        String message = sb.toString();
        // Both the message and the paths are handed to the task, which receives the context too;
        // sharing continues from there.
        itemDiaryViewModel.subscribeWithFallback(new PrepareUrisTask(itemDiaryViewModel, filePaths, context, message));
    }

    @Override
    public final void onDestroyView() {
        // The tooltip is dismissed only while edit mode is on; its presenter is the SimpleTooltip
        // assigned in showMoodPicker.
        if (this.writeViewModel.loading.getValue().booleanValue()) {
            MoodPickerView moodPickerView = this.moodPopup;
            if (moodPickerView != null) {
                moodPickerView.presenter.dismiss();
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both view models must be assigned before any observer or listener below runs, since they
        // read these fields.
        this.writeViewModel = ViewModels.get(getParentFragment(), WriteDiaryViewModel.class);
        ItemDiaryViewModel itemModel = ViewModels.get(this, ItemDiaryViewModel.class);
        this.itemViewModel = itemModel;
        observeLoading(itemModel.loadingLiveData);
        Bundle arguments = getArguments();
        // Without arguments the page takes position 0, which updateNavButtons treats as the first
        // page.
        itemModel.position = arguments != null ? arguments.getInt("extrasPosition") : 0;
        itemModel.subscribeSimple(new InitTask(itemModel));
        // The adapter starts empty and is attached before EntryObserver is registered, so that
        // observer finds attrAdapter set.
        ImageModel<ImageAdapter> imageModel = new ImageModel<>(new ArrayList(), false);
        imageModel.addListener(new DeleteImageListener(this));
        this.attrAdapter = imageModel;
        this.binding.recyclerViewAttrs.setAdapter(imageModel);
        // Observers are registered only after binding, attrAdapter and both view models are ready,
        // since they read those fields when values arrive.
        observe(this.writeViewModel.exitRequest, new ExitRequestObserver(this));
        observe(this.writeViewModel.loading, new EditModeObserver(this));
        observe(this.itemViewModel.diaryLiveData, new EntryObserver(this));
        observe(this.writeViewModel.pageEvent, new HideKeyboardObserver(this));
        observe(this.itemViewModel.saveTimeLiveData, new SaveIdObserver(this));
        observe(this.itemViewModel.moodLiveData, new QuoteObserver(this));
        observe(this.itemViewModel.pickedImageLiveData, new SwitchingObserver(this, 1));
        observe(this.writeViewModel.finishEvent, new FinishObserver(this));
        observe(this.writeViewModel.permissionRequest, new PermissionObserver(this));
        observe(this.itemViewModel.imagesLiveData, new GalleryObserver(this, 1));
        observe(this.itemViewModel.imageLiveData, new ExportResultObserver(this));
        this.binding.moodView.setOnClickListener(new BackClickListener(this));
        this.binding.buttonPickGallery.setOnClickListener(new PickerClickListener(this, 1));
        this.binding.buttonPrevious.setOnClickListener(new SettingsClickListener(this, 2));
        this.binding.buttonNext.setOnClickListener(new NorvoDexClickListener(this, 2));
        this.binding.tvDate.setOnClickListener(new NorvoDexOptionClickListener(this, 2));
        this.binding.tvSubDate.setOnClickListener(new PasscodeClickListener(this, 2));
        Context context = requireContext();
        WriteDiaryViewModel writeDiaryViewModel = this.writeViewModel;
        long startTime = writeDiaryViewModel.startTime;
        WriteMode writeMode = writeDiaryViewModel.writeMode;
        // For a new diary a copy of the default entry is stored as diary before the entry itself
        // is posted, so hasChanges starts from an identical snapshot and reports no change until
        // the user edits.
        if (writeMode == WriteMode.NEW) {
            DiaryEntry newEntry = DiaryEntry.createDefault(context, startTime);
            itemModel.diary = AttrMapper.copy(newEntry);
            itemModel.diaryLiveData.setValue(newEntry);
            return;
        }
        // Any other write mode leaves the entry to LoadEntryTask; diary is not set here.
        itemModel.subscribeSimple(new LoadEntryTask(itemModel));
    }

    // Stores the typed text on the entry and reports whether it differs from the loaded snapshot;
    // among the attributes only file paths are compared.
    public final boolean hasChanges() {
        String content = this.binding.editContent.getText().toString();
        // Needs an entry in diaryLiveData, since getValue() is dereferenced before any null check.
        this.itemViewModel.diaryLiveData.getValue().setContent(new OtherAttribute(content));
        // An empty field always gives false, whatever else differs; for example, clearing all text
        // while changing the mood reports no change.
        if (!TextUtils.isEmpty(content)) {
            ItemDiaryViewModel itemDiaryViewModel = this.itemViewModel;
            DiaryEntry current = itemDiaryViewModel.diaryLiveData.getValue();
            DiaryEntry original;
            boolean changed;
            // Without a current entry or a stored snapshot the page counts as changed.
            if (current != null && (original = itemDiaryViewModel.diary) != null) {
                String originalText = original.getContent().getText();
                String currentText = current.getContent().getText();
                // Texts are compared exactly, so changing only letter case is a change too.
                // A null text on either side counts as changed.
                if (originalText != null && currentText != null && originalText.equals(currentText)
                        && itemDiaryViewModel.diary.getDate().getTimeInMillis() == current.getDate().getTimeInMillis()
                        && itemDiaryViewModel.diary.getMood() == current.getMood()) {
                    List<Attribute> originalAttrs = itemDiaryViewModel.diary.getAttrs();
                    List<Attribute> currentAttrs = current.getAttrs();
                    // Attributes are compared by index, and a pair where either side is not a
                    // FileAttribute never differs. For example, [file a.jpg, text X] against [file
                    // a.jpg, text Y] is unchanged.
                    changed = originalAttrs.size() != currentAttrs.size();
                    // Both lists have the same size once this loop runs, so get(index) stays in
                    // range, and the loop stops at the first differing path.
                    for (int index = 0; !changed && index < originalAttrs.size(); index++) {
                        Attribute originalAttr = originalAttrs.get(index);
                        Attribute currentAttr = currentAttrs.get(index);
                        if (originalAttr instanceof FileAttribute && currentAttr instanceof FileAttribute) {
                            String originalPath = ((FileAttribute) originalAttr).getPath();
                            String currentPath = ((FileAttribute) currentAttr).getPath();
                            // Two null paths still count as a difference, because equals is
                            // reached only when both are non-null.
                            if (!(originalPath != null && currentPath != null && originalPath.equals(currentPath))) {
                                changed = true;
                            }
                        }
                    }
                } else {
                    changed = true;
                }
            } else {
                changed = true;
            }
            if (changed) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a date dialog only for an entry in edit mode; the dialog gets a clone, so the entry's
     * date changes only when the listener stores the picked calendar.
     */
    public final void openDatePicker() {
        DiaryEntry entry = this.itemViewModel.diaryLiveData.getValue();
        if (entry != null && entry.isEdit()) {
            PickSingleDateDialog pickSingleDateDialog = new PickSingleDateDialog();
            pickSingleDateDialog.selectedDate = (Calendar) entry.getDate().clone();
            pickSingleDateDialog.listener = new PickDateRangeDialog.NoOpDateListener() {
                @Override
                public final void onCalendarChanged(Calendar calendar) {
                    // Stores the date, redraws both date views, then republishes, so hasChanges
                    // compares the new date against the snapshot.
                    entry.setDate(calendar);
                    WriteDiaryFragment2.this.bindDate(entry);
                    WriteDiaryFragment2.publishChanges(WriteDiaryFragment2.this);
                }
            };
            pickSingleDateDialog.show(getChildFragmentManager());
        }
    }

    /**
     * Builds and shows the mood tooltip anchored on moodView; nothing happens without an entry or
     * while moodPopup is already set.
     */
    public final void showMoodPicker() {
        DiaryEntry entry = this.itemViewModel.diaryLiveData.getValue();
        if (entry != null && this.moodPopup == null) {
            View view = this.binding.moodView;
            // The callback holds this entry object itself, not the LiveData.
            final MoodPickerView moodPickerView = new MoodPickerView(view, new MoodPickerCallback(this, entry));
            this.moodPopup = moodPickerView;
            View content = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_change_mood, null);
            content.findViewById(R.id.buttonMore).setOnClickListener(new ChangeMoodClickListener(moodPickerView, 0));
            RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.recyclerView);
            // One picker row per Mood constant, in declaration order.
            ArrayList moodItems = new ArrayList();
            for (Mood mood : Mood.values()) {
                moodItems.add(new MoodAdapter(mood));
            }
            ImageModel<MoodAdapter> imageModel = new ImageModel<>(moodItems, false);
            imageModel.addListener(new MoodSelectListener(moodPickerView));
            recyclerView.setAdapter(imageModel);
            Context context = moodPickerView.view.getContext();
            // contentView is set here, so the TextView fallback below is not used; arrowColor
            // falls back to the library colour only if the theme attribute resolves to 0.
            p6.SimpleTooltip.Builder builder = new p6.SimpleTooltip.Builder(context);
            builder.arrowColor = AppUtils.resolveThemeAttr(moodPickerView.view.getContext(), R.attr.changeMoodBackgroundColor);
            builder.margin = context.getResources().getDimension(R.dimen._10sdp);
            builder.anchorView = moodPickerView.view;
            builder.showArrow = true;
            builder.contentView = content;
            builder.textViewId = 0;
            builder.animated = false;
            builder.onDismissListener = new SyncCallback(moodPickerView);
            // Fill in the tooltip defaults that were not set above.
            if (builder.anchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            if (builder.backgroundColor == 0) {
                builder.backgroundColor = p6.SimpleTooltipUtils.getColor(context, R.color.simpletooltip_background);
            }
            if (builder.overlayColor == 0) {
                builder.overlayColor = Color.BLACK;
            }
            if (builder.textColor == 0) {
                builder.textColor = p6.SimpleTooltipUtils.getColor(context, R.color.simpletooltip_text);
            }
            if (builder.contentView == null) {
                TextView textView = new TextView(context);
                p6.SimpleTooltipUtils.setTextAppearance(textView);
                textView.setBackgroundColor(builder.backgroundColor);
                textView.setTextColor(builder.textColor);
                builder.contentView = textView;
            }
            if (builder.arrowColor == 0) {
                builder.arrowColor = p6.SimpleTooltipUtils.getColor(context, R.color.simpletooltip_arrow);
            }
            if (builder.margin < 0.0F) {
                Resources resources = context.getResources();
                builder.margin = resources.getDimension(R.dimen.simpletooltip_margin);
            }
            if (builder.padding < 0.0F) {
                Resources resources = context.getResources();
                builder.padding = resources.getDimension(R.dimen.simpletooltip_padding);
            }
            if (builder.animationPadding < 0.0F) {
                Resources resources = context.getResources();
                builder.animationPadding = resources.getDimension(R.dimen.simpletooltip_animation_padding);
            }
            if (builder.animationDuration == 0L) {
                Resources resources = context.getResources();
                builder.animationDuration = resources.getInteger(R.integer.simpletooltip_animation_duration);
            }
            if (builder.arrowDirection == 4) {
                builder.arrowDirection = 1;
            }
            if (builder.arrowDrawable == null) {
                builder.arrowDrawable = new p6.ArrowDrawable(builder.arrowColor, builder.arrowDirection);
            }
            if (builder.arrowWidth == 0.0F) {
                Resources resources = context.getResources();
                builder.arrowWidth = resources.getDimension(R.dimen.simpletooltip_arrow_width);
            }
            if (builder.arrowHeight == 0.0F) {
                Resources resources = context.getResources();
                builder.arrowHeight = resources.getDimension(R.dimen.simpletooltip_arrow_height);
            }
            if (builder.overlayOffset < 0.0F) {
                Resources resources = context.getResources();
                builder.overlayOffset = resources.getDimension(R.dimen.simpletooltip_overlay_offset);
            }
            // The tooltip is stored on the picker before it is shown, so onDestroyView can dismiss
            // it through presenter.
            p6.SimpleTooltip tooltip = new p6.SimpleTooltip(builder);
            moodPickerView.presenter = tooltip;
            if (tooltip.dismissed) {
                throw new IllegalArgumentException("Tooltip has been dismissed.");
            }
            // Both layout listeners are attached before the show is posted, so they are in place
            // when the tooltip is first laid out; post runs the show on a later turn of the UI
            // thread's message queue.
            tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.locationLayoutListener);
            tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.autoDismissLayoutListener);
            tooltip.rootView.post(new p6.ShowTooltipTask(tooltip));
            // edited stays true, so maybeShowMoodTooltip does not open the picker again for this
            // page.
            this.itemViewModel.edited = true;
        }
    }

    /**
     * Called from the text watcher, the date listener and RemoveAttrAction; it syncs the typed
     * text into the entry and posts whether the page differs from its snapshot.
     */
    public static void publishChanges(WriteDiaryFragment2 fragment) {
        fragment.writeViewModel.menuVisible.setValue(fragment.hasChanges());
    }

    /**
     * With pageCount 3, position 0 passes false for previous and true for next, position 1 true
     * for both, and position 2 true for previous and false for next.
     */
    public final void updateNavButtons() {
        int pageCount;
        if (this.writeViewModel.pageCount.getValue() != null) {
            pageCount = this.writeViewModel.pageCount.getValue().intValue();
        } else {
            // A missing count becomes -1 and, like 0 or 1, gives false for both buttons.
            pageCount = -1;
        }
        if (pageCount <= 1) {
            ViewFader.fadeViews(false, this.binding.buttonPrevious);
            ViewFader.fadeViews(false, this.binding.buttonNext);
            return;
        }
        int position = this.itemViewModel.position;
        if (position == 0) {
            ViewFader.fadeViews(false, this.binding.buttonPrevious);
            ViewFader.fadeViews(true, this.binding.buttonNext);
        } else if (position >= pageCount - 1) {
            ViewFader.fadeViews(true, this.binding.buttonPrevious);
            ViewFader.fadeViews(false, this.binding.buttonNext);
        } else {
            ViewFader.fadeViews(true, this.binding.buttonPrevious);
            ViewFader.fadeViews(true, this.binding.buttonNext);
        }
    }

    /**
     * tvDate gets only the day of month and tvSubDate the month and year in the MMM, yyyy pattern;
     * shareDiary reads both texts back.
     */
    public final void bindDate(DiaryEntry entry) {
        this.binding.tvDate.setText(String.valueOf(entry.getDate().get(Calendar.DAY_OF_MONTH)));
        this.binding.tvSubDate.setText(DateFormatter.format(entry.getDate(), "MMM, yyyy"));
    }

    /**
     * Looks up each required child in turn, updating id before each lookup, so a missing view is
     * named exactly in the exception; line and nestedScrollView are checked but not kept in the
     * binding.
     */
    @Override
    public final MoodDisplayBinding createBinding() {
        View rootView = requireView();
        int id = R.id.buttonNext;
        MaterialButton buttonNext = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.buttonNext);
        if (buttonNext != null) {
            id = R.id.buttonPickGallery;
            MaterialButton buttonPickGallery = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.buttonPickGallery);
            if (buttonPickGallery != null) {
                id = R.id.buttonPrevious;
                MaterialButton buttonPrevious = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.buttonPrevious);
                if (buttonPrevious != null) {
                    id = R.id.editContent;
                    AppCompatEditText editContent = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.editContent);
                    if (editContent != null) {
                        id = R.id.featureEdit;
                        LinearLayout featureEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.featureEdit);
                        if (featureEdit != null) {
                            id = R.id.line;
                            if (ViewBindings.findChildViewById(rootView, R.id.line) != null) {
                                id = R.id.llPage;
                                FrameLayout llPage = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.llPage);
                                if (llPage != null) {
                                    id = R.id.moodView;
                                    MoodView moodView = (MoodView) ViewBindings.findChildViewById(rootView, R.id.moodView);
                                    if (moodView != null) {
                                        id = R.id.nestedScrollView;
                                        if (((NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollView)) != null) {
                                            id = R.id.recyclerViewAttrs;
                                            RecyclerView recyclerViewAttrs = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerViewAttrs);
                                            if (recyclerViewAttrs != null) {
                                                id = R.id.tvAuthor;
                                                TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAuthor);
                                                if (tvAuthor != null) {
                                                    id = R.id.tvDate;
                                                    TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDate);
                                                    if (tvDate != null) {
                                                        id = R.id.tvQuote;
                                                        TextView tvQuote = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvQuote);
                                                        if (tvQuote != null) {
                                                            id = R.id.tvSubDate;
                                                            TextView tvSubDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubDate);
                                                            if (tvSubDate != null) {
                                                                return new MoodDisplayBinding((LinearLayout) rootView, buttonNext, buttonPickGallery, buttonPrevious, editContent, featureEdit, llPage, moodView, recyclerViewAttrs, tvAuthor, tvDate, tvQuote, tvSubDate);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last view looked up, which is the one that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Copies the shared edit flag into the current entry, but only on the page whose position
     * equals currentPage, so other pages keep their entry's edit state.
     */
    public final void applyEditState() {
        DiaryEntry entry = this.itemViewModel.diaryLiveData.getValue();
        if (entry != null) {
            ItemDiaryViewModel itemDiaryViewModel = this.itemViewModel;
            WriteDiaryViewModel writeDiaryViewModel = this.writeViewModel;
            if (itemDiaryViewModel.position == writeDiaryViewModel.currentPage) {
                boolean editing;
                // A null loading value counts as not editing.
                if (writeDiaryViewModel.loading.getValue() != null) {
                    editing = this.writeViewModel.loading.getValue().booleanValue();
                } else {
                    editing = false;
                }
                entry.setEdit(editing);
                // Entering edit mode on an entry whose id is 0 or less focuses the text field and
                // posts FragmentRunnable with code 1 after 200 ms.
                if (editing && entry.getId() <= 0) {
                    this.binding.editContent.requestFocus();
                    this.binding.editContent.postDelayed(new FragmentRunnable(this, 1), 200L);
                }
            }
        }
    }

    /**
     * The mood tooltip's listener: the page and the entry whose mood a pick sets.
     */
    public static final class MoodPickerCallback implements MoodPickerView.MoodPickerListener {
        public final WriteDiaryFragment2 fragment;
        public final DiaryEntry entry;

        public MoodPickerCallback(WriteDiaryFragment2 fragment, DiaryEntry entry) {
            this.fragment = fragment;
            this.entry = entry;
        }
    }
}
