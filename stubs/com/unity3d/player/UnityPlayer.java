package com.unity3d.player;

/**
 * Plain stand-in for the Unity player, which hosts this plug-in in a game and can't run here.
 * It holds only the member that AdEvents.sendToUnity calls, and prints each delivery.
 */
public class UnityPlayer {

    /**
     * Prints the call, unlike Unity, which delivers it to the named game object.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("UnityPlayer: " + gameObject + "." + methodName + "(" + message + ")");
    }
}
