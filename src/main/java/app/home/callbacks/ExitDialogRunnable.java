/*
 * Handles an exit request from the home screen. While searching, it only collapses the search view
 * and leaves search mode. Otherwise it reads the first-launch flag and finishes the activity when
 * no network is available. With a network it shows a promotion dialog when the saved position is
 * 39, the package in savedContent is not installed and no purchase exists. Failing that, it shows
 * the rate message dialog while firstLaunch is true, and otherwise finishes the activity.
 */
package app.home.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import java.util.Objects;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import purchase.PurchaseFlow;
import app.ads.AppUtils;

public final class ExitDialogRunnable implements Runnable {
   public final HomeFragment fragment;

   public ExitDialogRunnable(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // While search is active, the request closes the search instead of leaving the screen.
      if(fragment.isSearching) {
         fragment.searchView.onActionViewCollapsed();
         fragment.setSearchMode(false);
      } else {
         MainActivity activity = (MainActivity)fragment.requireActivity();
         Objects.requireNonNull(activity);

         try {
            // A missing key defaults to true, and any exception while reading also counts as a
            // first launch, so the rate dialog is shown rather than skipped.
            activity.firstLaunch = activity.getSharedPreferences("daily-diary", Context.MODE_PRIVATE).getBoolean("check_first1", true);
         } catch (Exception e) {
            activity.firstLaunch = true;
         }

         // Without a network the activity finishes at once and neither dialog appears.
         if(!AppUtils.isNetworkAvailable(activity)) {
            activity.finish();
         } else {
            Integer position = activity.savedPosition;
            AlertDialog.Builder builder;
            // A null savedPosition falls through to the same rate-or-finish choice as any position
            // other than 39.
            if(position != null) {
               if(position.intValue() == 39) {
                  // savedContent is used as a package name. getPackageInfo throws
                  // NameNotFoundException when that package is not installed, which is how
                  // installed is set to false.
                  String packageName = activity.savedContent;
                  PackageManager packageManager = activity.getPackageManager();

                  // The promoted app is shown only when it is not installed yet.
                  boolean installed;
                  try {
                     packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                     installed = true;
                  } catch (PackageManager.NameNotFoundException e) {
                     installed = false;
                  }

                  // The promotion needs both conditions; otherwise the same rate-or-finish
                  // fallback as the other positions runs.
                  if(!installed && !PurchaseFlow.hasAnyPurchase()) {
                     View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
                     Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
                     dialog.setContentView(dialogView);
                     Window window = dialog.getWindow();
                     WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                     params.copyFrom(window.getAttributes());
                     // The dialog is 80% of the screen width, truncated to int, so a 1080 px wide
                     // screen gives 864.
                     params.width = (int)((double)activity.getResources().getDisplayMetrics().widthPixels * 0.8D);
                     window.setAttributes(params);
                     dialog.setCancelable(true);
                     // Back can dismiss the dialog, but a touch outside it cannot.
                     dialog.setCanceledOnTouchOutside(false);
                     ImageView appIcon = (ImageView)dialogView.findViewById(R.id.ad_app_icon);
                     ImageView adImage = (ImageView)dialogView.findViewById(R.id.ad_image);
                     TextView headline = (TextView)dialogView.findViewById(R.id.ad_headline);
                     TextView body = (TextView)dialogView.findViewById(R.id.ad_body);
                     Button downloadButton = (Button)dialogView.findViewById(R.id.btndown);
                     Button exitButton = (Button)dialogView.findViewById(R.id.btnexit);
                     RequestManager iconRequest = Glide.with(activity);
                     // The values of savedDate and savedMood are passed to Glide as load sources
                     // for the icon and the main image, and the title and subtitle fill the text
                     // views.
                     String iconUrl = activity.savedDate;
                     iconRequest.load(iconUrl).into(appIcon);
                     RequestManager imageRequest = Glide.with(activity);
                     String imageUrl = activity.savedMood;
                     imageRequest.load(imageUrl).into(adImage);
                     headline.setText(activity.savedTitle);
                     body.setText(activity.savedSubtitle);
                     DownloadClickListener downloadListener = new DownloadClickListener(activity);
                     downloadButton.setOnClickListener(downloadListener);
                     ExitClickListener exitListener = new ExitClickListener(activity, dialog);
                     exitButton.setOnClickListener(exitListener);
                     dialog.show();
                  } else {
                     // Without the promotion, a first launch gets the rate dialog and any other
                     // launch just finishes.
                     if(activity.firstLaunch) {
                        builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getResources().getString(R.string.ad_exit_rate_msg));
                        RateYesListener yesListener = new RateYesListener(activity);
                        builder.setPositiveButton(activity.getResources().getString(R.string.ad_exit_rate_yes), yesListener);
                        RateCancelListener cancelListener = new RateCancelListener(activity);
                        builder.setNegativeButton(activity.getResources().getString(R.string.ad_exit_rate_cancel), cancelListener);
                        // Being cancelable lets back dismiss the rate dialog without finishing the
                        // activity.
                        builder.setCancelable(true);
                        builder.show();
                     } else {
                        activity.finish();
                     }
                  }

                  // Returning here keeps the position-39 case from also reaching the general
                  // fallback below.
                  return;
               }

               if(activity.firstLaunch) {
                  builder = new AlertDialog.Builder(activity);
                  builder.setMessage(activity.getResources().getString(R.string.ad_exit_rate_msg));
                  RateYesListener yesListener = new RateYesListener(activity);
                  builder.setPositiveButton(activity.getResources().getString(R.string.ad_exit_rate_yes), yesListener);
                  RateCancelListener cancelListener = new RateCancelListener(activity);
                  builder.setNegativeButton(activity.getResources().getString(R.string.ad_exit_rate_cancel), cancelListener);
                  builder.setCancelable(true);
                  builder.show();
               } else {
                  activity.finish();
               }
            } else if(activity.firstLaunch) {
               builder = new AlertDialog.Builder(activity);
               builder.setMessage(activity.getResources().getString(R.string.ad_exit_rate_msg));
               RateYesListener yesListener = new RateYesListener(activity);
               builder.setPositiveButton(activity.getResources().getString(R.string.ad_exit_rate_yes), yesListener);
               RateCancelListener cancelListener = new RateCancelListener(activity);
               builder.setNegativeButton(activity.getResources().getString(R.string.ad_exit_rate_cancel), cancelListener);
               builder.setCancelable(true);
               builder.show();
            } else {
               activity.finish();
            }
         }
      }

   }
}
