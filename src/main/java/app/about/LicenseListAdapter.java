package app.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.appsisle.developerassistant.R;

public class LicenseListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final LicenseSource licenseSource;

    public LicenseListAdapter(Context context, LicenseSource licenseSource) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.licenseSource = licenseSource;
    }

    @Override
    public LicenseSource.License getItem(int i) {
        // Casts the raw list element to License. The position also serves as the item id in
        // getItemId.
        return (LicenseSource.License) licenseSource.getLicenses().get(i);
    }

    @Override
    public int getCount() {
        return (int) licenseSource.getLicenses().size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against the parent for layout params but not attached. The
            // holder stored in the tag lets recycled rows skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.about_license_list_item, parent, false);
            convertView.setTag(new LicenseViewHolder(convertView));
        }

        LicenseViewHolder holder = (LicenseViewHolder) convertView.getTag();

        LicenseSource.License license = getItem(position);
        holder.nameView.setText(license.name);
        holder.copyrightView.setText(license.copyright);

        return convertView;
    }

    private static class LicenseViewHolder {

        final TextView nameView;

        final TextView copyrightView;

        public LicenseViewHolder(View view) {
            nameView = view.findViewById(R.id.library_name);
            copyrightView = view.findViewById(R.id.library_copyright);
        }
    }
}
