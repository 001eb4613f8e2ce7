// Stand-in for the QQ Connect SDK's com.tencent.tauth.UiError, which no registry serves.
// The app only names the type (IUiListener.onError); the stand-in never fails, so it has no members.
package com.tencent.tauth;

public class UiError {
}
