package unnamed;

interface FlushState {
        /**
         * 初始化时被触发。
         */
        int TRIGGER_START = 1;
        int TRIGGER_EVENT = 2;
        /**
         * 记录事件后被触发。
         *
         */
        int TRIGGER_RETRY = 3;

        /**
         * 在指定触发条件下安排延迟上报
         *
         * @param trigger 触发条件: {@link #TRIGGER_START}, {@link #TRIGGER_EVENT} 或 {@link #TRIGGER_RETRY}
         */
        void onFlushTrigger(int trigger);


}
