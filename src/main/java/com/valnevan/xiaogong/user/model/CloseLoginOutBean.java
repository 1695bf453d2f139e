/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.valnevan.xiaogong.user.model;

public class CloseLoginOutBean {
}
