/*
 * Shows a gallery image the user crops, applies one of ten Filters operations to it when a preview
 * thumbnail is tapped, and saves or shares the result. onCreate fills the ten thumbnails from a
 * bundled drawable, adds a banner ad, starts loading an interstitial ad and shows a dialog.
 * selectfromgallery launches the crop activity, and onActivityResult decodes the cropped image
 * into selectedBitmap and then attaches the click listeners. Each preview listener filters
 * selectedBitmap into currentBitmap, which the save and share buttons read. Because
 * setupFilterClicks runs only from onActivityResult, these listeners exist only after a successful
 * crop.
 */
package com.pelnevia.pencilsketech;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import c.c.a.Filters;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class photofilter extends AppCompatActivity {

    /**
     * Bundled drawable decoded once in onCreate and used only to build the preview thumbnails, so
     * the thumbnails never show the user's own image.
     */
    Bitmap sourceBitmap;
    /**
     * Output of the most recently tapped filter, and the only bitmap that save and share use; it
     * stays null until a preview is tapped after a crop.
     */
    Bitmap currentBitmap;
    /**
     * Each field holds the latest output of one filter: first the preview built from sourceBitmap,
     * then overwritten with the filtered selectedBitmap when that preview is tapped.
     */
    Bitmap rotatedBitmap,previewTwoBitmap,previewThreeBitmap,previewFourBitmap,previewFiveBitmap,
            previewSixBitmap,previewSevenBitmap,previewEightBitmap,previewNineBitmap,previewTenBitmap;

    /**
     * Uri of the cropped image returned by the crop activity, read back through the content
     * resolver in onActivityResult.
     */
    Uri imageUri;
    /**
     * Stays null until the load callback delivers an ad, and is reset to null if loading fails.
     */
    InterstitialAd interstitialAd;
    ImageView previewOne,previewTwo,previewThree,previewFour,previewFive,previewSix,previewSeven,previewEight,previewNine,
            previewTen,originalImageView;
    /**
     * Decoded cropped image and the input of every filter listener; because filters always start
     * from it, their effects do not stack.
     */
    Bitmap selectedBitmap;
    Button saveButton,shareButton;

    private AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photofilter);
        // The handler object is created with this activity and no reference to it is kept.
        new StartupHandler(this);
        loadInterstitialAd();

        // One Filters instance serves all ten preview computations below.
        Filters f = new Filters();
        sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.obaid);


        //banner Ad

              bannerAd = new AdView(this, getString(R.string.placement_id_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad  container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();

        // The ten ids map in order to the ten previews; each preview index must match the filter
        // applied in its listener in setupFilterClicks.
        previewOne = findViewById(R.id.idIVOne);
        previewTwo = findViewById(R.id.idIVTwo);
        previewThree = findViewById(R.id.idIVThree);
        previewFour = findViewById(R.id.idIVFour);
        previewFive = findViewById(R.id.idIVFive);
        previewSix = findViewById(R.id.idIVSix);
        previewSeven = findViewById(R.id.idIVSeven);
        previewEight = findViewById(R.id.idIVEight);
        previewNine = findViewById(R.id.idIVNine);
        previewTen = findViewById(R.id.idIVTen);
        originalImageView = findViewById(R.id.idIVOriginalImage);
        saveButton = findViewById(R.id.btnsaveimagefilter);
        shareButton = findViewById(R.id.btnsharefilterimg);

        // The arguments here match those in the matching listener, so tapping a thumbnail gives
        // the same effect it shows, just on the user's image.
        rotatedBitmap = f.rotate(sourceBitmap, 90);
        previewOne.setImageBitmap(rotatedBitmap);
        previewTwoBitmap = f.grayscale(sourceBitmap);
        previewTwo.setImageBitmap(previewTwoBitmap);
        // Same tone arguments as the previewThree listener; changing one without the other makes
        // the thumbnail differ from the applied result.
        previewThreeBitmap = f.tone(sourceBitmap,1,2,1,5);
        previewThree.setImageBitmap(previewThreeBitmap);
        previewFourBitmap = f.posterize(sourceBitmap,7);
        previewFour.setImageBitmap(previewFourBitmap);
        previewFiveBitmap = f.sepia(sourceBitmap);
        previewFive.setImageBitmap(previewFiveBitmap);
        previewSixBitmap = f.emboss(sourceBitmap);
        previewSix.setImageBitmap(previewSixBitmap);
        previewSevenBitmap = f.blackAndWhite(sourceBitmap);
        previewSeven.setImageBitmap(previewSevenBitmap);
        previewEightBitmap = f.contrast(sourceBitmap,1.5);
        previewEight.setImageBitmap(previewEightBitmap);
        previewNineBitmap = f.negative(sourceBitmap);
        previewNine.setImageBitmap(previewNineBitmap);
        previewTenBitmap = f.sketch(sourceBitmap);
        previewTen.setImageBitmap(previewTenBitmap);

        // The dialog is built and shown on every onCreate call, and its ok button only dismisses
        // it.
        final Dialog dialog = new Dialog(photofilter.this);
        dialog.setContentView(R.layout.dialoge_update);
        // Setting the window layout after setContentView makes the dialog fill the screen width
        // while its height wraps its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button ok = dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Public and taking a View so it can serve as a click handler; the crop activity it starts
     * returns its result to onActivityResult.
     */
    public void selectfromgallery(View view) {
        CropImage.ActivityBuilder builder = CropImage.activity();

        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.d(true);
        builder.start(photofilter.this);
    }



    /****** Set On Click Listener  ******/
    private void setupFilterClicks() {
        // setOnClickListener keeps one listener per view, so calling this method again after a
        // later crop replaces these listeners rather than adding more.
        previewOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (originalImageView.equals(null)) {
                    Toast.makeText(photofilter.this, "select image from gallery!", Toast.LENGTH_SHORT).show();
                }
                // The rotation always starts from selectedBitmap, so tapping this preview twice
                // still gives a 90 degree rotation, not 180.
                Filters f = new Filters();
                rotatedBitmap = f.rotate(selectedBitmap, 90);
                currentBitmap = rotatedBitmap;
                originalImageView.setImageBitmap(currentBitmap);
            }
        });

        previewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Filters f = new Filters();
                // Like every listener here, the result replaces currentBitmap, so only the last
                // tapped filter is saved or shared.
                previewTwoBitmap = f.grayscale(selectedBitmap);
                currentBitmap = previewTwoBitmap;
                originalImageView.setImageBitmap(currentBitmap);
            }
        });
        previewThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Filters f = new Filters();
                // Tone arguments 1, 2, 1, 5 are the same as the thumbnail built in onCreate.
                previewThreeBitmap = f.tone(selectedBitmap, 1, 2, 1, 5);
                currentBitmap = previewThreeBitmap;
                originalImageView.setImageBitmap(currentBitmap);

            }
        });
        previewFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Filters f = new Filters();
                // Posterize level 7 matches the thumbnail built in onCreate.
                previewFourBitmap = f.posterize(selectedBitmap, 7);
                currentBitmap = previewFourBitmap;
                originalImageView.setImageBitmap(currentBitmap);

            }
        });
        previewFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Filters f = new Filters();
                previewFiveBitmap = f.sepia(selectedBitmap);
                currentBitmap = previewFiveBitmap;
                originalImageView.setImageBitmap(currentBitmap);

            }
        });
        previewSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Filters f = new Filters();
                previewSixBitmap = f.emboss(selectedBitmap);
                currentBitmap = previewSixBitmap;
                originalImageView.setImageBitmap(currentBitmap);

            }
        });
        previewSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Filters f = new Filters();
                previewSevenBitmap = f.blackAndWhite(selectedBitmap);
                currentBitmap = previewSevenBitmap;
                originalImageView.setImageBitmap(currentBitmap);

            }
        });
        previewEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Filters f = new Filters();
                // Contrast factor 1.5 matches the thumbnail built in onCreate.
                previewEightBitmap = f.contrast(selectedBitmap, 1.5);
                currentBitmap = previewEightBitmap;
                originalImageView.setImageBitmap(currentBitmap);

            }
        });
        previewNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Filters f = new Filters();
                previewNineBitmap = f.negative(selectedBitmap);
                currentBitmap = previewNineBitmap;
                originalImageView.setImageBitmap(currentBitmap);

            }
        });
        previewTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Filters f = new Filters();
                previewTenBitmap = f.sketch(selectedBitmap);
                currentBitmap = previewTenBitmap;
                originalImageView.setImageBitmap(currentBitmap);
            }
        });
        // Passes the field as it is at tap time; if no filter has been tapped it is null, which on
        // Android 10 and later ends in the catch block's toast.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBitmap(currentBitmap);

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bitmap is inserted into MediaStore so the share intent carries a content Uri
                // that other apps can read. If the insert fails, nothing here catches the exception.
                if (currentBitmap == null) {
                    Toast.makeText(photofilter.this, "Image not shared", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The chooser lets the user pick a receiving app each time instead of a fixed
                // default.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/png");
                // insertImage returns the new image's uri as a string, which is parsed so it can
                // travel as the EXTRA_STREAM extra.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                        currentBitmap, "palette", "share palette"));
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share"));

            }
        });

    }



    /********** Save Bitmap ************/
    private void saveBitmap(Bitmap currentBitmap){
        try{
            // Android 10 and later write through a MediaStore row with a relative path; older
            // versions use the insertImage call in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // A null bitmap throws NullPointerException here, which the catch below turns into
                // an "Image not saved" toast instead of a crash.
                Objects.requireNonNull(currentBitmap);
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();

                // The row is placed under the Pictures directory in the
                // AppConstants.PICTURES_SUBFOLDER subfolder.
                String subfolderPath = Environment.DIRECTORY_PICTURES + File.separator + AppConstants.PICTURES_SUBFOLDER;

                // The display name is the same for every save, so each save adds another row named
                // Image.jpg.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image.jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, subfolderPath);

                // insert returns the new row's uri; a null result makes the requireNonNull below
                // throw, which the catch reports.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                // Quality 100 asks the JPEG encoder for its highest quality setting.
                currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show();
            }else{
                // On older versions insertImage writes the bitmap itself and returns a string uri
                // for the new image.
                String imageSaved= MediaStore.Images.Media.insertImage(getContentResolver(),
                        currentBitmap, "Bird", "Image of bird");
                Uri.parse(imageSaved);

                Toast.makeText(this, "Image saved to internal!!", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(this, "Image not saved \n"+e.toString(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Loading runs asynchronously; the callbacks below set interstitialAd only when the load
     * completes.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

// load an ad
        InterstitialAd.load(this,getResources().getString(R.string.InterstitalAdID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAds) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = interstitialAds;

                    }

                    // Clearing the field on failure keeps it from pointing at an earlier loaded
                    // ad.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests with code 203 are handled here; every other result goes only to the
        // superclass call above.
        if (requestCode == 203) {
            CropImageView.CropResult resultCropImage = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                imageUri = resultCropImage.getUri();
                // try with resources closes the input stream after decoding, whether or not
                // decoding succeeds.
                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                    // decodeStream returns null if the content cannot be decoded. If the image
                    // cannot be opened, selectedBitmap keeps its previous value and that
                    // value is shown.
                    selectedBitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The cropped image is shown unfiltered first; a filter appears only after a
                // preview is tapped.
                originalImageView.setImageBitmap(selectedBitmap);
                new CropResultHandler(this);
                // Listeners are attached here so that every filter has a selectedBitmap to work
                // on; each successful crop reattaches them.
                setupFilterClicks();
            } else if (resultCode == 204) {
                resultCropImage.getError();
            }
        }
    }
}
