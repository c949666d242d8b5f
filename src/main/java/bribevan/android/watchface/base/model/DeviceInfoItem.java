package bribevan.android.watchface.base.model;

/**
 * Device usage for the device-usage page: CPU load, RAM in unitLabel units and the labels in the
 * chosen language. The processor and RAM items are never null.
 */
public class DeviceInfoItem {
    private final ProcessorItem mProcessorItem;
    private final RamItem mRamItem;
    private final String mUnitLabel;
    private final String mCpuOverallLabel;
    private final String mRamTotalLabel;
    private final String mRamFreeLabel;
    private final String mStorageTotalLabel;
    private final String mStorageFreeLabel;

    /**
     * Nothing measured yet: zero values, empty labels.
     */
    public DeviceInfoItem() {
        this(new ProcessorItem(0), new RamItem(0, 0), "", "", "", "", "", "");
    }

    public DeviceInfoItem(ProcessorItem processorItem, RamItem ramItem, String unitLabel, String cpuOverallLabel,
                          String ramTotalLabel, String ramFreeLabel, String storageTotalLabel, String storageFreeLabel) {
        mProcessorItem = processorItem != null ? processorItem : new ProcessorItem(0);
        mRamItem = ramItem != null ? ramItem : new RamItem(0, 0);
        mUnitLabel = unitLabel;
        mCpuOverallLabel = cpuOverallLabel;
        mRamTotalLabel = ramTotalLabel;
        mRamFreeLabel = ramFreeLabel;
        mStorageTotalLabel = storageTotalLabel;
        mStorageFreeLabel = storageFreeLabel;
    }

    public ProcessorItem getProcessorItem() {
        return mProcessorItem;
    }

    public RamItem getRamItem() {
        return mRamItem;
    }

    public String getUnitLabel() {
        return mUnitLabel;
    }

    public String getCpuOverallLabel() {
        return mCpuOverallLabel;
    }

    public String getRamTotalLabel() {
        return mRamTotalLabel;
    }

    public String getRamFreeLabel() {
        return mRamFreeLabel;
    }

    public String getStorageTotalLabel() {
        return mStorageTotalLabel;
    }

    public String getStorageFreeLabel() {
        return mStorageFreeLabel;
    }

    /**
     * Overall CPU load in percent.
     */
    public static class ProcessorItem {
        private final int mCpuOverAll;

        public ProcessorItem(int cpuOverAll) {
            mCpuOverAll = cpuOverAll;
        }

        public int getCpuOverAll() {
            return mCpuOverAll;
        }
    }

    /**
     * Total and free RAM, in the unit of the item's unit label.
     */
    public static class RamItem {
        private final long mTotal;
        private final long mFree;

        public RamItem(long total, long free) {
            mTotal = total;
            mFree = free;
        }

        public long getTotal() {
            return mTotal;
        }

        public long getFree() {
            return mFree;
        }
    }
}
