package unnamed;

/**
 * 服务定位器类 - 使用单例模式管理服务实例
 * 
 * 功能说明：
 * 1. 提供全局唯一的服务访问点
 * 2. 保存通过 setService 设置的服务实例
 * 
 * 设计模式：单例模式（使用静态内部类实现）
 */
public class ServiceLocator {
    // 单例实例，由内部类创建
    private static final ServiceLocator INSTANCE = InstanceHolder.INSTANCE;
    
    // 存储服务实例
    public ServiceProvider service;
    
    /**
     * 私有构造函数，防止外部实例化
     */
    private ServiceLocator() {}
    
    /**
     * 获取单例实例
     * @return ServiceLocator的单例实例
     */
    public static ServiceLocator getInstance() {
        return INSTANCE;
    }
    
    /**
     * 获取服务实例
     * @return 服务实例，如果未设置则返回null
     */
    public ServiceProvider getService() {
        return service;
    }
    
    /**
     * 设置服务实例
     * @param service 服务实例
     */
    public void setService(ServiceProvider service) {
        this.service = service;
    }
    
    /**
     * 内部类：持有单例实例
     */
    private static class InstanceHolder {
        private static final ServiceLocator INSTANCE = new ServiceLocator();
    }
}
