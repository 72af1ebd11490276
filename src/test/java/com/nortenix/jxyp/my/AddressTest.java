/*
 * Drives the address screens as the demo member through the MY bridge. It covers adding an address
 * with the city picker, then altering and deleting it from the list, and handing a tapped address
 * back to a caller in select mode. It also checks the address rules and the parsed city data. The
 * pick helper works the picker one level at a time by calling its list listener directly. The row
 * helper lays the list out so the row views exist.
 */
package com.nortenix.jxyp.my;

import android.view.View;
import android.widget.ListView;

import com.nortenix.component_my.R;
import com.nortenix.component_my.ui.activity.AddAddressActivity;
import com.nortenix.component_my.ui.activity.AlterAddressActivity;
import com.nortenix.component_my.ui.activity.MyAddressActivity;
import com.nortenix.component_my.ui.dialog.city.CityInfo;
import com.nortenix.component_my.ui.dialog.city.CityPickerDialog;
import com.nortenix.component_my.ui.dialog.city.CityPickerHelper;
import com.nortenix.frame.entity.Address;

import org.junit.Test;

import java.util.List;

import app.frame.callback.AddressResultListener;
import app.mine.viewmodel.AddressViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Address list, add with the city picker, alter, delete, and the pick for an order. */
public class AddressTest extends MyTestBase {

    @Test
    public void addWithTheCityPickerThenAlterAndDelete() {
        MyAddressActivity list = open("NAVIGATE_MY_ADDRESS", null);
        // The count is taken first so the checks work however many addresses the server already
        // holds.
        int before = list.adapter.getItemCount();
        tap(list.addAddressButton);
        AddAddressActivity add = (AddAddressActivity) next(list);
        assertEquals(AddAddressActivity.class, add.getClass());
        add.contactItem.getEditText().setText("Han Meimei");
        add.phoneItem.getEditText().setText("13900001111");
        add.detailAddressEdit.setText("8 Lake Road");
        // Save stays disabled while the other fields are filled but no region has been picked.
        assertFalse(add.saveButton.isEnabled());   // no region yet
        tap(add.regionItem);
        // Each pick moves the picker one level down: province, then city, then district.
        pick(add.cityPicker, "Zhejiang");
        pick(add.cityPicker, "Hangzhou");
        pick(add.cityPicker, "Xihu");
        assertEquals("Zhejiang Hangzhou Xihu", add.regionItem.centerTextView.getText().toString());
        assertTrue(add.saveButton.isEnabled());
        tap(add.saveButton);
        // The list count is checked only after this, since destroying the add page through its
        // kept controller is what sends its result back to the list.
        destroy(add);
        assertEquals(before + 1, list.adapter.getItemCount());

        // The new address is expected at the end, so its index equals the old count: with 3
        // addresses before, it sits at 3.
        int last = before;
        tap(row(list, last).findViewById(R.id.item_my_address_edit_img));
        AlterAddressActivity alter = (AlterAddressActivity) next(list);
        assertEquals("8 Lake Road", alter.detailAddressEdit.getText().toString());
        alter.contactItem.getEditText().setText("Han Mei");
        tap(alter.saveButton);
        destroy(alter);
        assertEquals("Han Mei", ((Address) list.adapter.items.get(last)).name);
        // Region and detail are shown joined with no separator between them.
        assertTrue(texts(row(list, last)).contains("Zhejiang Hangzhou Xihu8 Lake Road"));

        tap(row(list, last).findViewById(R.id.item_my_address_delete_tv));
        assertEquals(before, list.adapter.getItemCount());
    }

    @Test
    public void selectModeHandsTheTappedAddressToTheCaller() {
        final Address[] chosen = new Address[1];
        // CC_NULL_KEY set to true opens the list in select mode. The one-element array lets the
        // lambda store the chosen address.
        callMy("NAVIGATE_MY_ADDRESS", param("CC_NULL_KEY", true), new AddressResultListener(address -> chosen[0] = address));
        // next(null) is used because the bridge started the list from the application, not from an
        // activity.
        MyAddressActivity list = (MyAddressActivity) next(null);
        Address first = (Address) list.adapter.items.get(0);
        tap(row(list, 0));
        assertTrue(list.isFinishing());
        destroy(list);
        // The result only arrives after destroy, so the id is compared after it.
        assertEquals(first.id, chosen[0].id);
    }

    @Test
    public void addressIsCheckedBeforeItIsSent() {
        // Only the add page's view model is needed, to call validateAddress directly.
        AddressViewModel rules = ((AddAddressActivity) open("NAVIGATE_ADD_ADDRESS", null)).viewModel;
        // A 21-character name fails, while the 20-character name in the last case passes, so 20 is
        // the limit.
        assertFalse(rules.validateAddress("123456789012345678901", "13900001111", "1", "1", "x"));
        assertEquals("The contact name can have at most 20 characters", lastToast());
        assertFalse(rules.validateAddress("Han", "1390000111", "1", "1", "x"));
        assertEquals("Please enter a correct phone number", lastToast());
        assertFalse(rules.validateAddress("Han", "13900001111", "1", "1", new String(new char[201]).replace('\0', 'x')));
        assertEquals("The address can have at most 200 characters", lastToast());
        // Null region ids are refused even when the other fields are valid.
        assertFalse(rules.validateAddress("Han", "13900001111", null, null, "x"));
        // new String(new char[200]) is 200 NUL characters, the most the detail address allows; 201
        // fails above.
        assertTrue(rules.validateAddress("12345678901234567890", "13900001111", "1", "1", new String(new char[200])));
    }

    @Test
    public void cityDataParsesAndACityWithoutAreasIsTheAnswer() {
        List<CityInfo> provinces = CityPickerHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getData();
        assertEquals("Beijing", provinces.get(0).name);
        CityInfo guangdong = provinces.get(2);
        assertEquals("Guangdong Shenzhen Nanshan", guangdong.childrens.get(1).childrens.get(1).fullName);
        // Guangdong's third city has no districts, so picking it has to finish the pick at city
        // level.
        assertTrue(guangdong.childrens.get(2).childrens.isEmpty());

        AddAddressActivity add = open("NAVIGATE_ADD_ADDRESS", null);
        final CityInfo[] picked = new CityInfo[1];
        add.cityPicker.setOnCityPickListener(city -> picked[0] = city);
        add.cityPicker.show();
        pick(add.cityPicker, "Guangdong");
        // Picking a province that has children does not call the listener yet.
        assertNull(picked[0]);
        pick(add.cityPicker, "Dongguan");
        // The listener gets the same CityInfo instance held in the data, and the bottom sheet is
        // closed.
        assertSame(guangdong.childrens.get(2), picked[0]);
        assertFalse(add.cityPicker.mBottomSheet.isShowing());
    }

    /** Taps the row of that name in the picker's current list. */
    private static void pick(CityPickerDialog picker, String name) {
        ListView listView = picker.mLv;
        for (int i = 0; i < picker.mCityPickerLvAdapter.getCount(); i++) {
            if (name.equals(picker.mCityPickerLvAdapter.getItem(i).name)) {
                // The listener is called with a null view and the index as both position and id.
                // This skips hit-testing on an unlaid-out list.
                listView.getOnItemClickListener().onItemClick(listView, null, i, i);
                // This gives the picker time to load the next level before the following pick.
                idle(600);
                return;
            }
        }
        // Fails the test when the name is not in the current level.
        throw new AssertionError(name + " not in the list");
    }

    private static View row(MyAddressActivity list, int position) {
        // findViewHolderForAdapterPosition returns null until the RecyclerView is measured and
        // laid out. A fixed 1080 by 4000 box is tall enough for every row these tests reach.
        list.addressList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.addressList.layout(0, 0, 1080, 4000);
        return list.addressList.findViewHolderForAdapterPosition(position).itemView;
    }
}
