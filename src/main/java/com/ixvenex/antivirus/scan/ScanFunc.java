/*
 * Every method is empty or returns 0, so calls have no effect. AntivirusEngine creates one and
 * treats a non-null instance as a sign the engine started.
 */
package com.ixvenex.antivirus.scan;

public class ScanFunc
{
    ScanObserver mObserver;

    /**
     * The argument is ignored; this constructor does not assign mObserver.
     */
    public ScanFunc(ScanObserver paramIScanFuncObserver)
    {
    }

    public int GetCertInfo(String paramString)
    {
        return 0;
    }

    public void HandleDecompressedSubFile(String paramString)
    {
    }

    public void HandleScanSubFile(String paramString)
    {
    }

    public void HandleUpdateDBCount(int paramInt)
    {
    }

    public void HandleUpdateDBProgress(int paramInt1, int paramInt2, int paramInt3)
    {
    }

    public void setIScanFuncObserver(ScanObserver paramIScanFuncObserver)
    {
    }
}
