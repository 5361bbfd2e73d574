/*
 * Loads a dish's picture into an ImageView, either from the app's bundled assets or from a remote
 * folder named by the requested size. When the remote load fails, the bundled asset is used
 * instead, and a progress bar, an error view and a reload button are switched to match the
 * outcome. A single lazily created instance keeps the application context and one shared error
 * toast in static fields. Asset and remote paths both use the lowercased current subject table
 * name as the folder and the dish key plus ".jpg" as the file. Every failure path hides the
 * progress bar, shows the error view, posts the reload button to show and restarts the toast.
 */
package net.prirenia.foodquiz;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.io.InputStream;

public class QuestionImageLoaderSingleton{
    /**
     * Created by the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    private static QuestionImageLoaderSingleton instance;
    private static Toast errorToast;
    /**
     * Taken from the context given to the first getInstance call, and used every time the toast is
     * rebuilt.
     */
    private static Context applicationContext;

    private QuestionImageLoaderSingleton(Context context) {
        applicationContext = context;
        createErrorToast();
    }

    /**
     * synchronized so two threads cannot both see null and each build an instance.
     */
    public static synchronized QuestionImageLoaderSingleton getInstance(Context context) {
        if (instance == null)
            instance = new QuestionImageLoaderSingleton(context);
        return instance;
    }

    private void createErrorToast(){
        errorToast = Toast.makeText(applicationContext, R.string.an_error_occurred_while_loading_the_image_please_check_your_internet_connection, Toast.LENGTH_LONG);
    }

    /**
     * The lowercased subject table name is both the asset subfolder and a segment of the remote
     * path.
     */
    private String getFolderNameWithImages(){
        return Game.getCurrentTableNameSubject().toLowerCase();
    }

    /**
     * Opens "<folder>/<key>.jpg" from the activity's assets; try-with-resources closes the stream,
     * and null is returned when opening fails.
     */
    public synchronized Drawable getImageFromAssets(String dishEnglishKey, Activity activity){
        Drawable drawable = null;
        AssetManager assetManager = activity.getAssets();
        try (InputStream ims = assetManager.open(getFolderNameWithImages() + "/" + dishEnglishKey + ".jpg")) {
            drawable = Drawable.createFromStream(ims, null);
        }
        catch(IOException ex){
            Log.e("FoodQuiz", "ОШИБКА ЗАГРУЗКИ ", ex);
            // drawable is still null here, so callers treat the result as a failure.
            return drawable;
        }
        return drawable;
    }

    public synchronized void loadImageToImageView(String dishEnglishKey, final String imageFolderName, ImageView imageView, final Activity activity, final ProgressBar progressBar, final View viewDisplayingWhenError, final FloatingActionButton fabToReloadImages){
        try {
            // Cleared first so the previous picture does not stay visible while the new one loads.
            imageView.setImageDrawable(null);
            if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if(viewDisplayingWhenError != null) viewDisplayingWhenError.setVisibility(View.GONE);

            // Bundled images serve the default size; otherwise load remotely and fall back to assets on error
            if(!Game.isChosePackGuessing() && imageFolderName.equals(IConst.IMAGE_SIZE_MEDIUM)){
                // The bundled image is set synchronously. A missing asset is reported as a failure.
                Drawable drawable = getImageFromAssets(dishEnglishKey, activity);
                imageView.setImageDrawable(drawable);
                if(drawable != null) actionsWhenImageLoadSuccess(progressBar, viewDisplayingWhenError);
                else actionsWhenImageLoadFail(progressBar, viewDisplayingWhenError, fabToReloadImages);
            }
            else Glide.with(activity)
                    .load("https://quiz-images.example/images/foodquiz/" + getFolderNameWithImages() + "/" + imageFolderName + "/" + dishEnglishKey + ".jpg")
                    .error(Glide.with(activity)
                            .load(getImageFromAssets(dishEnglishKey, activity))
                            .listener(new RequestListener<Drawable>() {
                                // Runs when the asset fallback delivers its image after the remote
                                // request has failed.
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                    actionsWhenImageLoadSuccess(progressBar, viewDisplayingWhenError);
                                    // Returning false lets Glide place the resource into the
                                    // ImageView itself.
                                    return false;
                                }

                                // Both the remote and the asset load failed, so the error view,
                                // the reload button and the toast are shown.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                    actionsWhenImageLoadFail(progressBar, viewDisplayingWhenError, fabToReloadImages);
                                    return false;
                                }
                            }))
                    .listener(new RequestListener<Drawable>() {
                                  // Success of the remote request hides the progress bar and the
                                  // error view.
                                  @Override
                                  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                      actionsWhenImageLoadSuccess(progressBar, viewDisplayingWhenError);
                                      return false;
                                  }

                                  @Override
                                  public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                      // A remote failure is not reported here; Glide then starts
                                      // the error request above, whose own listener reports
                                      // success or failure.
                                      return false;
                                  }
                              }
                    )
                    .into(imageView);

        } catch (Exception e) {
            // Any exception thrown while setting up or starting a load is shown to the user as a
            // load failure.
            actionsWhenImageLoadFail(progressBar, viewDisplayingWhenError, fabToReloadImages);
        }
    }

    /**
     * The reload button is left as it is, so a button already shown by an earlier failure stays
     * visible.
     */
    private void actionsWhenImageLoadSuccess(final ProgressBar progressBar, final View viewDisplayingWhenError){
        if(progressBar != null) progressBar.setVisibility(View.GONE);
        if(viewDisplayingWhenError != null) viewDisplayingWhenError.setVisibility(View.GONE);
    }

    /**
     * Null views are skipped, so callers can pass only the views they have.
     */
    private void actionsWhenImageLoadFail(final ProgressBar progressBar, final View viewDisplayingWhenError, final FloatingActionButton fabToReloadImages){
        if(progressBar != null) progressBar.setVisibility(View.GONE);
        if(viewDisplayingWhenError != null) viewDisplayingWhenError.setVisibility(View.VISIBLE);

        // Shown once the layout that loads the list is over: shown during it, the button keeps no size.
        if(fabToReloadImages != null) fabToReloadImages.post(new Runnable() {
            @Override
            public void run() {
                // Runs from the button's message queue, after the pending layout pass.
                fabToReloadImages.show();
            }
        });

        // Cancelling the old toast and building a new one leaves only the latest failure's toast
        // on screen, rather than one per failed image.
        errorToast.cancel();
        createErrorToast();
        errorToast.show();
    }
}
