package com.norvalia;

/**
 * Sync user, service branch: the operators came after the services; ends as the pattern branch
 * does (OperatorResultCallback).
 */
class ServiceOperatorResultCallback extends OperatorResultCallback {

    ServiceOperatorResultCallback(BasePageItemClickListener listener) {
        super(listener);
    }
}
