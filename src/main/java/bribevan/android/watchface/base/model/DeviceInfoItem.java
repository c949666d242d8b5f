package bribevan.android.watchface.base.model;

/**
 * Device usage shown on the device-usage page: CPU use, RAM in the unit of getUnitLabel() and the
 * localized row labels. The processor and RAM items are never null.
 */
public class DeviceInfoItem {

    private final ProcessorItem mProcessorItem = new ProcessorItem();
    private final RamItem mRamItem = new RamItem();

    private String mCpuOverallLabel = "";
    private String mRamTotalLabel = "";
    private String mRamFreeLabel = "";
    private String mStorageTotalLabel = "";
    private String mStorageFreeLabel = "";
    private String mUnitLabel = "";

    public ProcessorItem getProcessorItem() {
        return mProcessorItem;
    }

    public RamItem getRamItem() {
        return mRamItem;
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

    public String getUnitLabel() {
        return mUnitLabel;
    }

    public void setLabels(String cpuOverall, String ramTotal, String ramFree, String storageTotal,
                          String storageFree, String unit) {
        mCpuOverallLabel = cpuOverall;
        mRamTotalLabel = ramTotal;
        mRamFreeLabel = ramFree;
        mStorageTotalLabel = storageTotal;
        mStorageFreeLabel = storageFree;
        mUnitLabel = unit;
    }

    public static class ProcessorItem {
        private int mCpuOverAll;

        /**
         * @return CPU use over all cores, in percent
         */
        public int getCpuOverAll() {
            return mCpuOverAll;
        }

        public void setCpuOverAll(int cpuOverAll) {
            mCpuOverAll = cpuOverAll;
        }
    }

    public static class RamItem {
        private long mTotal;
        private long mFree;

        public long getTotal() {
            return mTotal;
        }

        public long getFree() {
            return mFree;
        }

        public void setTotal(long total) {
            mTotal = total;
        }

        public void setFree(long free) {
            mFree = free;
        }
    }
}
