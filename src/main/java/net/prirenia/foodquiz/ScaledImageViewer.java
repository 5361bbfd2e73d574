/*
 * Full-screen activity that shows one image, chosen by the "d_id" intent extra, in a zoomable
 * PhotoView. The image is fetched through QuestionImageLoaderSingleton at IMAGE_SIZE_LARGE, and
 * the loader is also handed the progress bar and retry layout for this screen. Tapping the retry
 * layout hides it and repeats the same load; the back button plays a click sound and closes the
 * screen.
 */
package net.prirenia.foodquiz;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;

public class ScaledImageViewer extends AppCompatActivity implements IConst {

    private ImageButton backFromScaledImageViewerImageButton;
    private PhotoView scalingPhotoView;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// прячем строку с заголовком и батарейкой)))
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);// убираем полосу сверху
        try {
            // getSupportActionBar can return null, for example with a theme that has no action
            // bar; any exception is swallowed so the screen still opens.
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
        setContentView(R.layout.activity_scaled_image_viewer);

        backFromScaledImageViewerImageButton = (ImageButton) findViewById(R.id.backFromScaledImageViewerImageButton);

        //кнопка "Назад" на экране масштабируемого просмотра изображения
        backFromScaledImageViewerImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Game.playButtonSound(SoundType.CLICK,getApplicationContext());//звук клика по кнопке

                finish();
            }
        });

        // Read once here and reused by the retry handler, so both loads ask for the same image.
        id = getIntent().getStringExtra("d_id");
        scalingPhotoView = (PhotoView) findViewById(R.id.scalingPhotoView);

        final ProgressBar processLoadingImageScalingProgressBar = (ProgressBar) findViewById(R.id.processLoadingImageScalingProgressBar);
        final LinearLayout retryLoadImageScalingLinearLayout = (LinearLayout) findViewById(R.id.retryLoadImageScalingLinearLayout);

        //повторная загрузка изображения по нажатию
        retryLoadImageScalingLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Game.playButtonSound(SoundType.CLICK, getApplicationContext());//звук клика по кнопке

                // Hidden before the new load; the same retry layout is handed to the loader again,
                // which decides whether it shows once more.
                retryLoadImageScalingLinearLayout.setVisibility(View.GONE);

                QuestionImageLoaderSingleton
                        .getInstance(getApplicationContext())
                        .loadImageToImageView(id, IMAGE_SIZE_LARGE, scalingPhotoView, ScaledImageViewer.this,
                                processLoadingImageScalingProgressBar, retryLoadImageScalingLinearLayout,null);
            }
        });

        //загружаем изображение для масштабирования
        QuestionImageLoaderSingleton
                .getInstance(getApplicationContext())
                .loadImageToImageView(id, IMAGE_SIZE_LARGE, scalingPhotoView, this,
                        processLoadingImageScalingProgressBar, retryLoadImageScalingLinearLayout,null);

    }
}
