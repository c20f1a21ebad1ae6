/*
 * Turns action objects from the screen into calls on a WarningReminderModule and reports the
 * results as events. It uses two LiveData streams, one for the address list and one for the switch
 * state. As a ViewModel it outlives configuration changes, so the module and its cached list are
 * kept, and an observer registered again receives the last event of each stream. Address results
 * go out through postValue because the module may call back from its executor thread.
 */
package com.syvetor.weather.warningreminder;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvetor.weather.model.WeatherAddressBean;

import java.util.List;

import unnamed.ResultCallback3;

public class WarningReminderViewModule extends ViewModel {

    private final MutableLiveData<WarningReminderEvent> addressLiveData = new MutableLiveData<>();
    private final MutableLiveData<WarningReminderEvent> swtichLiveData = new MutableLiveData<>();

    private final WarningReminderModule warningReminderModule = new WarningReminderModule();

    /**
     * Attaches the same observer to both streams, so it has to tell events apart by type; delivery
     * stops when the owner's lifecycle is destroyed.
     */
    public void observe(LifecycleOwner owner, Observer<WarningReminderEvent> observer) {
        addressLiveData.observe(owner, observer);
        swtichLiveData.observe(owner, observer);
    }

    public void action(WarningReminderAction action) {
        if (action instanceof WarningReminderAction.LoadAddressesAction) {
            warningReminderModule.loadAddresses(new ResultCallback3<List<WeatherAddressBean>>() {
                @Override
                public void onResult(List<WeatherAddressBean> addresses) {
                    // The first load is tagged as a loaded event, which the activity uses to
                    // scroll to the top.
                    WarningReminderEvent.AddressListEvent event = new WarningReminderEvent.AddressListEvent.AddressListLoadedEvent();
                    event.addresses = addresses;
                    addressLiveData.postValue(event);
                }
            });
        } else if (action instanceof WarningReminderAction.AddAddressAction) {
            WeatherAddressBean address = ((WarningReminderAction.AddAddressAction) action).address;
            // When the list is already cached, addAddress changes it in place and the following
            // loadAddresses returns that same list at once, so the update event carries the
            // result.
            warningReminderModule.addAddress(address);
            warningReminderModule.loadAddresses(new ResultCallback3<List<WeatherAddressBean>>() {
                @Override
                public void onResult(List<WeatherAddressBean> addresses) {
                    WarningReminderEvent.AddressListEvent event = new WarningReminderEvent.AddressListEvent.AddressListUpdatedEvent();
                    event.addresses = addresses;
                    addressLiveData.postValue(event);

                }
            });
        } else if (action instanceof WarningReminderAction.DeleteAddressAction) {
            WeatherAddressBean address = ((WarningReminderAction.DeleteAddressAction) action).address;
            // A delete refused by the module (fewer than two addresses) still posts an update
            // event with the unchanged list.
            warningReminderModule.deleteAddress(address);
            warningReminderModule.loadAddresses(new ResultCallback3<List<WeatherAddressBean>>() {
                @Override
                public void onResult(List<WeatherAddressBean> addresses) {
                    WarningReminderEvent.AddressListEvent event = new WarningReminderEvent.AddressListEvent.AddressListUpdatedEvent();
                    event.addresses = addresses;
                    addressLiveData.postValue(event);
                }
            });
        } else if (action instanceof WarningReminderAction.QuerySwitchAction) {
            WarningReminderEvent.SwitchStateEvent event = new WarningReminderEvent.SwitchStateEvent();
            // Read synchronously from the store on the calling thread.
            event.enabled = warningReminderModule.isSwitchOn();
            swtichLiveData.postValue(event);
        } else if (action instanceof WarningReminderAction.SetSwitchAction) {
            // Only persists the value; no SwitchStateEvent is posted, so the screen keeps the
            // state it set itself.
            warningReminderModule.setSwitchOn(((WarningReminderAction.SetSwitchAction) action).enabled);
        }
    }

    /**
     * Events sent to the view; the AddressListEvent subclasses differ only by type, which tells
     * the observer whether the list was first loaded or changed.
     */
    public static class WarningReminderEvent {

        public static class AddressListEvent extends WarningReminderEvent {

            /**
             * The module's own list instance is passed as is, so it reflects later changes the
             * module makes.
             */
            public List<WeatherAddressBean> addresses;


            public static class AddressListLoadedEvent extends AddressListEvent {

            }

            public static class AddressListUpdatedEvent extends AddressListEvent {

            }
        }

        public static class SwitchStateEvent extends WarningReminderEvent {
            public boolean enabled;
        }
    }

    /**
     * Requests from the view, each carrying the data that its branch in action() reads.
     */
    public static class WarningReminderAction {

        public static class LoadAddressesAction extends WarningReminderAction {

        }

        public static class AddAddressAction extends WarningReminderAction {

            public WeatherAddressBean address;
        }

        public static class DeleteAddressAction extends WarningReminderAction {
            public WeatherAddressBean address;
        }

        public static class QuerySwitchAction extends WarningReminderAction {

        }

        public static class SetSwitchAction extends WarningReminderAction {
            public boolean enabled;
        }
    }
}
