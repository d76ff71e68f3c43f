package com.norvalia.data;

/**
 * One row of the service list (GetServiceList / the local service table): a service or operator
 * with its SMS code, type, mode and operator id. The operator and service spinners show these.
 */
public class ServiceItem {
    private String serviceId;
    private String serviceName;
    private String serviceCode;
    private String serviceType;
    private String serviceMode;
    private String operatorId;

    public ServiceItem(String serviceId, String serviceName, String serviceCode, String serviceType,
                       String serviceMode, String operatorId) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.serviceCode = serviceCode;
        this.serviceType = serviceType;
        this.serviceMode = serviceMode;
        this.operatorId = operatorId;
    }

    public String getServiceId() { return serviceId; }
    public String getServiceName() { return serviceName; }
    /** The SMS code (SMSCODE). */
    public String getServiceCode() { return serviceCode; }
    public String getServiceType() { return serviceType; }
    public String getServiceMode() { return serviceMode; }
    public String getOperatorId() { return operatorId; }

    @Override
    public String toString() {
        return serviceName;
    }
}
