/*
 * Carries only the result code and message inherited from WebRespModel.
 */
package com.garravex.haiwaiu.mybean;

public class AddressDelete extends WebRespModel {
}
