/*
 * Shows a saved logo image whose file path arrives in the launching intent, then lets the user
 * share that file through a system chooser or delete it after a confirmation dialog. onCreate
 * stores the "ipath" and "from" extras in fields, which the nested click listeners read later. The
 * "from" value decides where back navigation goes, and a successful delete leaves the screen by
 * that same route.
 */
package hkds.rkd.logocreator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.BuildConfig;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import java.io.File;

public class ShareLogoPicturepagescreen_activity extends Activity {


	ImageView shback,usrimgvw,sharelogoimage,deltusrimage;
	/**
	 * createdimgpath holds the "ipath" extra, a file path that is displayed, shared and deleted;
	 * cntrlval holds the "from" extra, which onBackPressed uses to choose its target.
	 */
	String createdimgpath,cntrlval;
	ImageLoader imgldropt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.sharelogopicturepagescreen);

		shback=findViewById(R.id.screenback);
		usrimgvw=findViewById(R.id.genimage);
		sharelogoimage=findViewById(R.id.shareimage);
		deltusrimage=findViewById(R.id.deleteimage);


		imgldropt= ImageLoader.getInstance();

		// The shared loader gets memory and disk caching and clears the view before each load;
		// this setup has to happen before the displayImage call below.
		imgldropt.init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true)
						.cacheOnDisc(true).resetViewBeforeLoading(true).build())
				.build());


		Intent getintnt=getIntent();
		// When the intent has no extras, both fields stay null, so no image is shown and back
		// simply finishes.
		if(getintnt!=null&&getintnt.getExtras()!=null)
		{
			createdimgpath=getintnt.getStringExtra("ipath");
			cntrlval=getintnt.getStringExtra("from");
			if(createdimgpath!=null)
			{
				ImageLoader.getInstance().displayImage(Uri.decode(Uri.fromFile(new File(createdimgpath)).toString()),usrimgvw);
			}

		}


		sharelogoimage.setOnClickListener(new ShareClickListener());

		deltusrimage.setOnClickListener(new DeleteClickListener());

		shback.setOnClickListener(new BackClickListener());	


	}

	class BackClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v) {
			onBackPressed();
		}


	}



	/**
	 * "adpt" is matched ignoring case, so "ADPT" also reopens the logo list screen before
	 * finishing; null or any other value just finishes.
	 */
	@Override
	public void onBackPressed() {

		if(cntrlval==null)
		{
			finish();
		}
		else if(cntrlval.equalsIgnoreCase("adpt"))
		{
			Intent surlogs=new Intent(ShareLogoPicturepagescreen_activity.this, MyLogoCreationpagescreen_activity.class);
			startActivity(surlogs);
			finish();
		}
		else
		{
			finish();
		}

	}


	class ShareClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			// The wildcard image type lets any app that accepts images appear in the chooser.
			Intent shareIntent =new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			// createdimgpath is used without a null check, so a launch without "ipath" fails here
			// on tap. Another app reads the file through the app's FileProvider.
			shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareLogoPicturepagescreen_activity.this, BuildConfig.APPLICATION_ID + ".provider", new File(createdimgpath)));
			startActivity(Intent.createChooser(shareIntent, "Share Logo via"));
		}
	}


	class DeleteClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View dc) {
			// The dialog cannot be cancelled by outside touches or back, so only Yes or No closes
			// it.
			AlertDialog.Builder aet = new AlertDialog.Builder(ShareLogoPicturepagescreen_activity.this, R.style.AppCompatAlertDialogStyle);

			aet.setMessage("Are you sure you want to Delete ?")
			.setCancelable(false)
			.setPositiveButton("Yes", new ConfirmDeleteListener())
			.setNegativeButton("No", new CancelDeleteListener());
			final AlertDialog aets = aet.create();					
			aets.show();
		}


		class ConfirmDeleteListener implements DialogInterface.OnClickListener
		{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				File fdlt = new File(createdimgpath);
				// If the file is missing or the delete fails, nothing is reported and the screen
				// stays open.
				if(fdlt.exists())
				{
					if(fdlt.delete())
					{
						// Rescanning the removed path lets the media store update its entry for
						// the file.
						MediaScannerConnection.scanFile(ShareLogoPicturepagescreen_activity.this,
								new String[] {createdimgpath},null, null);
					
						Toast.makeText(ShareLogoPicturepagescreen_activity.this,"Logo Deleted", Toast.LENGTH_SHORT).show();
						// After deletion the screen leaves through the same routing as the back
						// key.
						onBackPressed();
					}

				}
			}


		}


		class CancelDeleteListener implements DialogInterface.OnClickListener
		{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();			
			}


		}



	}
}
