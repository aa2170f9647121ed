/*
 * Process-wide holder of a LiveData with the msgType of the command now being processed, or -1
 * when none is. BaseProcessor sets it through a main-thread Handler.
 */
package app.chat.group;

import androidx.lifecycle.MutableLiveData;

public class ProcessorHolder {

    public static volatile ProcessorHolder instance;
    public MutableLiveData<Integer> state;

    public ProcessorHolder() {
        state = new MutableLiveData<>(-1);
    }

    /**
     * Double-checked locking on the volatile field yields a single shared instance even under
     * concurrent first calls.
     */
    public static ProcessorHolder getInstance() {
        if (instance == null) {
            synchronized (ProcessorHolder.class) {
                if (instance == null) {
                    instance = new ProcessorHolder();
                }
            }
        }
        return instance;
    }

    public void reset() {
        state.setValue(-1);
    }

    public MutableLiveData<Integer> getState() {
        return state;
    }

    public void setCurrent(int type) {
        StringBuilder sb = new StringBuilder();
        sb.append("current processor: ").append(type);
        state.setValue(type);
    }

}
