package com.norvalia.chat;

/** Who a chat row is from: the member (USER) or the support side's answer (SELF). */
public enum MessageSource {
    USER, SELF
}
