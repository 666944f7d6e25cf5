/*
 * Bottom-sheet picker that first lists cars and, in driver mode, then lists the chosen car's
 * drivers. It reports the result as an ItemSelection posted on the default EventBus. The carStep
 * flag records which list is on screen. carLabels holds the rows for that list, and setData
 * rebuilds both it and the adapter from the car list. After a driver is picked, the dialog resets
 * itself to the car step before dismissing.
 */
package com.quaralix.zhengqidriver.selfview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.admin.adapter.SelectCarAdapter;
import com.quaralix.zhengqidriver.bean.admin.CarDispatch;
import com.quaralix.zhengqidriver.bean.ItemSelection;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CarSelectDialog extends BottomBaseDialog {
        ImageView closeButton;
        LinearLayout carLayout;
        TextView contentText;
        TextView choiceTitle;
    ListView listView;
    SelectCarAdapter adapter;
    /**
     * Private copy of the cars passed to setData. Driver rows are read from here by index.
     */
    List<CarDispatch> cars;
    /**
     * Row texts for whichever step is showing, car labels or driver labels.
     */
    List<String> carLabels;
    int selectedCarIndex;
    int selectedDriverIndex;
    /**
     * True while the list shows cars; false once driver rows have replaced them.
     */
    boolean carStep = true;
    Context context;
    /**
     * When false, picking a car finishes the dialog; when true, a driver must also be picked.
     */
    boolean driverMode;

    public CarSelectDialog(Context context, View animateView) {
        super(context, animateView);
        this.context = context;
    }

    public CarSelectDialog(Context context, List<CarDispatch> datas, boolean driverMode) {
        super(context);
        this.context = context;
        this.driverMode = driverMode;
        setData(datas);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_selectcar, null);
        closeButton = (ImageView)inflate.findViewById(R.id.select_close);
        carLayout = (LinearLayout)inflate.findViewById(R.id.now_car);
        contentText = (TextView)inflate.findViewById(R.id.select_content);
        choiceTitle = (TextView)inflate.findViewById(R.id.what_choice);
        listView =(ListView)inflate.findViewById(R.id.selectlist);
        choiceTitle.setText("选择车");
        // The adapter is created in setData, so setData has to run before the view is built for
        // the list to have rows.
        listView.setAdapter(adapter);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Car step: remember the car and show its label in the header row.
                if (carStep){
                    selectedCarIndex = position;
                    carLayout.setVisibility(View.VISIBLE);
                    contentText.setText(carLabels.get(position));
                    if (driverMode){
                        choiceTitle.setText("选择司机");
                        // Refills carLabels, the list passed to the adapter in setData, with one
                        // row per driver (name, spaces, phone), then notifies the adapter to
                        // redraw.
                        List<CarDispatch.DriverItem> drivers = cars.get(position).getDervers();
                        if (carLabels != null)
                            carLabels.clear();
                        for (int j = 0; j < drivers.size(); j++) {
                            carLabels.add(drivers.get(j).getDrivers_name() + "       " + drivers.get(j).getPhone());
                        }
                        carStep = false;
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter.notifyDataSetChanged();
                        // In car-only mode the selection carries a null driver.
                        EventBus.getDefault().post(new ItemSelection(cars.get(position), null));
                        dismiss();
                    }
                }else {
                    // Driver step: the tapped row's position picks the driver.
                    selectedDriverIndex = position;
                    // position indexes the driver rows, which were built in getDervers order, so it maps
                    // straight to that list.
                    EventBus.getDefault().post(new ItemSelection(cars.get(selectedCarIndex), cars.get(selectedCarIndex).getDervers().get(selectedDriverIndex)));
                    // Back to the car step, so showing this dialog again lists the cars.
                    carStep = true;
                    choiceTitle.setText("选择车");
                    carLayout.setVisibility(View.GONE);
                    // setData rebuilds the car labels and builds a new adapter, so the list has to
                    // be pointed at that new adapter again.
                    setData(cars);
                    listView.setAdapter(adapter);
                    dismiss();
                }
            }
        });
    }

    /**
     * Copies the cars and builds one label each, as plate number, spaces, car name, two spaces and
     * car type. An empty list gives an empty picker.
     */
    public void setData(List<CarDispatch> datas){
        this.cars = new ArrayList<>();
        this.carLabels = new ArrayList<>();
        this.cars.addAll(datas);
        for (int i = 0; i < cars.size(); i++) {
            CarDispatch selectCar = cars.get(i);
            String label = selectCar.getPlate_number()+"      "+ selectCar.getCar_name()+"  "+selectCar.getCar_type();
            carLabels.add(label);
        }

        adapter = new SelectCarAdapter(context, carLabels);
    }
}
