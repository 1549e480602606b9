/*
 * Stand-in for the Umeng update service: the details of an available update. The stand-in never
 * finds one, so none is ever made. No network.
 */
package com.umeng.update;

/**
 * Details of a newer version.
 */
public class UpdateResponse {
}
