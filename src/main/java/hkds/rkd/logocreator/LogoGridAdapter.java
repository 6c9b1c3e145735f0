/*
 * Grid adapter that shows each file path in arrList as an image, loaded through the ImageLoader
 * singleton; the activity initialises that singleton before it creates this adapter.
 */
package hkds.rkd.logocreator;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import java.io.File;
import java.util.ArrayList;

public class LogoGridAdapter extends BaseAdapter
{

    LayoutInflater inflater = null;
    Context context;
    public LogoGridAdapter(Context activity, ArrayList<String> arrList, ImageLoader imageLoader)
    {
        this.context = activity;

        this.arrList = arrList;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    ArrayList<String> arrList = new ArrayList<>();
    public int getCount()
    {
        return arrList.size();
    }

    public Object getItem(int position)
    {

        // Returns the position rather than the path; the activity indexes its own list with it.
        return position;
    }

    public long getItemId(int position)
    {

        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        Holder holder = new Holder();




        // A new row is inflated on every call and convertView is not reused, so Holder is only a
        // local container.
        vi = inflater.inflate(R.layout.logoadpttem, null);


        holder.imageView = vi.findViewById(R.id.subimageview);

        try {
            // The absolute path is turned into a file URI and decoded. Any exception is printed,
            // and the row is returned without a loaded image.
            ImageLoader.getInstance().displayImage(Uri.decode(Uri.fromFile(new File(arrList.get(position))).toString()), holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vi;
    }

    public class Holder
    {
        ImageView imageView;
    }

}
